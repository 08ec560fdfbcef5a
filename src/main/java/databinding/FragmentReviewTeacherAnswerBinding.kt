/*
 * Binds the teacher-answer screen to an ExerciseView and a ReviewTeacherAnswerViewModel. The
 * exercise supplies the title. The ViewModel supplies the attachment list, the answer date, the
 * student's HTML content and a close event. bind() sets the title, wires the attachment list when
 * its adapter changes, and then observes the ViewModel's LiveData once per lifecycle owner.
 */
package databinding

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import homework.ReviewTeacherAnswerViewModel
import pe.com.priririo.cubicol.model.ExerciseView
import pe.cubicol.android.nsfatima.R

/** fragment_review_teacher_answer: the teacher's answer to my homework (variable 92: ReviewTeacherAnswerViewModel; variable exercise). */
class FragmentReviewTeacherAnswerBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 92) {
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    @JvmField val tvDate: TextView = root.findViewById(R.id.tvDate)
    @JvmField val htmlcontent: WebView = root.findViewById(R.id.htmlcontent)
    @JvmField val lMainInfoAttach: ViewGroup = root.findViewById(R.id.lMainInfoAttach)
    @JvmField val rvAttachments: RecyclerView = root.findViewById(R.id.rvAttachments)
    @JvmField val btReviewRubric: View = root.findViewById(R.id.btReviewRubric)
    @JvmField val btFinishTeacher: View = root.findViewById(R.id.btFinishTeacher)

    var exercise: ExerciseView? = null
        set(value) {
            field = value
            invalidateAll()
        }

    /**
     * The owner the observers were last added for. A new owner, such as a recreated view, gets its
     * own set of observers, while repeated binds with the same owner add none.
     */
    private var observedBy: LifecycleOwner? = null

    override fun bind() {
        // A null exercise clears the title.
        tvTitle.text = exercise?.title
        val vm = value<ReviewTeacherAnswerViewModel>(92) ?: return
        if (rvAttachments.adapter !== vm.attachAdapter) {
            rvAttachments.layoutManager = LinearLayoutManager(root.context)
            rvAttachments.adapter = vm.attachAdapter
        }
        val owner = lifecycleOwner ?: return
        if (observedBy === owner) return
        observedBy = owner
        vm.answerDate.observe(owner) { tvDate.text = it?.let { date -> "Fecha: $date" } }
        vm.attachList.observe(owner) {
            // A null list is passed on as empty and hides the attachment section, just as an empty
            // list does.
            vm.attachAdapter.setFiles(it ?: emptyList())
            lMainInfoAttach.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        vm.studentContent.observe(owner) {
            // A null value keeps whatever page was loaded before.
            if (it != null) htmlcontent.loadDataWithBaseURL(null, it, "text/html; charset=utf-8", "UTF-8", null)
        }
        // Leaving the screen: after sending a homework, back to the course's wall.
        vm.closeEvent.observe(owner) { event ->
            val toCourse = event?.getContentIfNotHandled() ?: return@observe
            val nav = Navigation.findNavController(root)
            // A false event pops one screen. A true event pops back to courseDetailFragment and
            // keeps it; if that destination is not on the back stack, popBackStack returns false
            // and a single pop is done instead.
            if (!toCourse || !nav.popBackStack(R.id.courseDetailFragment, false)) nav.popBackStack()
        }
    }
}
