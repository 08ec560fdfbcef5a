package databinding

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.ExerciseView
import pe.cubicol.android.nsfatima.R

/** fragment_review_teacher_answer: the teacher's answer to my homework (variable 92: ReviewTeacherAnswerViewModel; variable exercise). */
class FragmentReviewTeacherAnswerBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 92) {
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    @JvmField val htmlcontent: WebView = root.findViewById(R.id.htmlcontent)
    @JvmField val lMainInfoAttach: ViewGroup = root.findViewById(R.id.lMainInfoAttach)
    @JvmField val btReviewRubric: View = root.findViewById(R.id.btReviewRubric)
    @JvmField val btFinishTeacher: View = root.findViewById(R.id.btFinishTeacher)

    var exercise: ExerciseView? = null
        set(value) {
            field = value
            invalidateAll()
        }

    override fun bind() {
        tvTitle.text = exercise?.title
    }
}
