/*
 * Fills four text views from the session config once, when the view is created. It shows the
 * user's name, five labelled user details one per line, the student's name, and the grade with the
 * section. Each value is read only at that moment, so a later change to the session shows only
 * when the view is created again.
 */
package pe.com.priririo.cubicol.features.ui.news_novelties

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import config.AppConfig
import org.koin.android.ext.android.inject
import pe.cubicol.android.nsfatima.R

/** The signed-in user and the student picked, as the session holds them (home's "Perfil"). */
class ProfileFragment : Fragment(R.layout.fragment_profile) {
    private val appConfig: AppConfig by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(appConfig) {
            view.findViewById<TextView>(R.id.tvUserName).text = getUserName()
            view.findViewById<TextView>(R.id.tvUserData).text = listOf(
                "Código: ${getUserCode()}", "Documento: ${getUserDoc()}", "Teléfono: ${getUserPhone()}",
                "Dirección: ${getUserAddress()}", "Correo: ${getUserEmail()}"
            ).joinToString("\n")
            view.findViewById<TextView>(R.id.tvStudentName).text = getStudentName()
            view.findViewById<TextView>(R.id.tvStudentData).text = "Grado: ${getGrade()} · Sección: ${getSection()}"
        }
    }
}
