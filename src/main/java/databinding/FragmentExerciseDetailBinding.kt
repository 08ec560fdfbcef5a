/*
 * Binds an activity's detail screen. The documents list is attached to the ViewModel's adapter.
 * Observers of the exercise and of the sent homework then fill the header, the HTML body, the
 * documents label and the homework button.
 */
package databinding

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.features.ui.virtual_classroom.exerciseDetail.ExerciseDetailViewModel
import pe.cubicol.android.nsfatima.R

/** fragment_exercise_detail: an activity of a course (variable 28: ExerciseDetailViewModel). */
class FragmentExerciseDetailBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 28) {
    @JvmField val btnBack: View = root.findViewById(R.id.btnBack)
    @JvmField val tvTypeDesc: TextView = root.findViewById(R.id.tvTypeDesc)
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    @JvmField val tvStatus: TextView = root.findViewById(R.id.tvStatus)
    @JvmField val webView: WebView = root.findViewById(R.id.webView)
    @JvmField val tvDocuments: TextView = root.findViewById(R.id.tvDocuments)
    @JvmField val rvDocuments: RecyclerView = root.findViewById(R.id.rvDocuments)
    @JvmField val btnForum: View = root.findViewById(R.id.btnForum)
    @JvmField val btnRubric: View = root.findViewById(R.id.btnRubric)
    @JvmField val btnMakeHomework: Button = root.findViewById(R.id.btnMakeHomework)

    /**
     * Set on the first bind that has a lifecycle owner and never cleared, so the observers are
     * registered once for the life of the binding.
     */
    private var observing = false

    override fun bind() {
        val vm = value<ExerciseDetailViewModel>(28) ?: return
        if (rvDocuments.adapter !== vm.documentsAdapter) {
            rvDocuments.layoutManager = LinearLayoutManager(root.context)
            rvDocuments.adapter = vm.documentsAdapter
        }
        val owner = lifecycleOwner ?: return
        if (observing) return
        observing = true
        vm.exercise.observe(owner) { exercise ->
            tvTypeDesc.text = exercise?.typeDesc
            tvTitle.text = exercise?.title
            // textAppHtml wins, and description is used only when it is null. When both are null
            // the WebView keeps whatever it showed before.
            val html = exercise?.textAppHtml ?: exercise?.description
            if (html != null) webView.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "UTF-8", null)
            // A null exercise or a null list counts as no documents, so the label hides.
            val hasDocuments = !exercise?.list_documents.isNullOrEmpty()
            tvDocuments.visibility = if (hasDocuments) View.VISIBLE else View.GONE
        }
        vm.homework.observe(owner) { sent ->
            tvStatus.text = sent?.let { "Tarea enviada el ${it.date ?: ""}" } ?: ""
            btnMakeHomework.text = if (sent != null) "Editar tarea" else "Hacer tarea"
        }
    }
}
