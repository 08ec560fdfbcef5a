package databinding

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.ExerciseView
import pe.cubicol.android.nsfatima.R

/** fragment_review_homework: my submitted homework (variable 91: ReviewHomeworkViewModel; variable exercise). */
class FragmentReviewHomeworkBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 91) {
    @JvmField val btnBack: View = root.findViewById(R.id.btnBack)
    @JvmField val tvTypeDesc: TextView = root.findViewById(R.id.tvTypeDesc)
    @JvmField val btnClose: View = root.findViewById(R.id.btnClose)
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    @JvmField val webView: WebView = root.findViewById(R.id.webView)
    @JvmField val layoutAttachments: ViewGroup = root.findViewById(R.id.layoutAttachments)
    @JvmField val btnRubric: View = root.findViewById(R.id.btnRubric)
    @JvmField val btnMakeHomework: View = root.findViewById(R.id.btnMakeHomework)
    @JvmField val btnSendHomework: View = root.findViewById(R.id.btnSendHomework)

    private var exercise: ExerciseView? = null

    fun setExercise(value: ExerciseView?) {
        exercise = value
        invalidateAll()
    }

    override fun bind() {
        val item = exercise ?: return
        tvTypeDesc.text = item.typeDesc
        tvTitle.text = item.title
    }
}
