/*
 * Reads a title and a description from a form and sends them to the school server as a new
 * incident for the session's student. The incident is stamped with the current time and the
 * signed-in user's name. On success the screen closes by popping the back stack. A blank title or
 * a failed request shows a toast and leaves the form open.
 */
package pe.com.priririo.cubicol.features.ui.incidents

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import config.AppConfig
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.cubicol.android.nsfatima.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The incident form (incidents' "Registrar"): adds an incident of the student picked, then back to the list. */
class RegisterIncidentFragment : Fragment(R.layout.fragment_register_incident) {
    private val api: SchoolApi by inject()
    private val appConfig: AppConfig by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<EditText>(R.id.etTitle)
        val description = view.findViewById<EditText>(R.id.etDescription)
        view.findViewById<View>(R.id.btnRegister).setOnClickListener {
            // A title of only spaces counts as blank, so no request is sent; the description may
            // be empty.
            if (title.text.isBlank()) {
                Toast.makeText(requireContext(), "Ingrese el título de la incidencia", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            lifecycleScope.launch {
                runCatching {
                    // The time is formatted with the US locale so its digits and layout do not
                    // change with the device's language.
                    api.addIncident(
                        appConfig.getStudentId(), title.text.toString().trim(), description.text.toString().trim(),
                        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date()),
                        "Registrado por: ${appConfig.getUserName()}"
                    )
                }.onSuccess { findNavController().popBackStack() }
                    .onFailure { Toast.makeText(requireContext(), "No se pudo registrar la incidencia", Toast.LENGTH_SHORT).show() }
            }
        }
    }
}
