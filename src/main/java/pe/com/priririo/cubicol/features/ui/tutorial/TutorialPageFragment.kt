package pe.com.priririo.cubicol.features.ui.tutorial

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import pe.cubicol.android.nsfatima.R

/** One page of the tutorial: a title and a short text on the school's colour ("priBGBundle"). */
class TutorialPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tutorial_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val page = requireArguments().getInt(PAGE)
        requireArguments().getString("priBGBundle")?.takeIf { it.isNotEmpty() }?.let {
            view.setBackgroundColor(Color.parseColor(it))
        }
        view.findViewById<TextView>(R.id.pageTitle).text = TITLES[page]
        view.findViewById<TextView>(R.id.pageText).text = TEXTS[page]
    }

    companion object {
        const val PAGE = "page"
        private val TITLES = listOf("Novedades", "Aula virtual", "Todo en un lugar")
        private val TEXTS = listOf(
            "Reciba los avisos y comunicados del colegio y siga el muro de publicaciones.",
            "Revise los cursos, las tareas y los exámenes de su hijo o hija.",
            "Asistencia, notas, pagos y correo con el colegio, desde su teléfono."
        )
    }
}
