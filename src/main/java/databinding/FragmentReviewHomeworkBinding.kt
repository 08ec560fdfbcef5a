/*
 * Binds the submitted-homework screen to an ExerciseView and a ReviewHomeworkViewModel. The
 * exercise, set through setExercise, fills the header texts, and the ViewModel supplies three list
 * adapters and the content text. bind() fills the header first, then wires the lists when their
 * adapters change. It adds the content observer on the first bind that has both a ViewModel and a
 * lifecycle owner.
 */
package databinding

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import homework.ReviewHomeworkViewModel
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
    @JvmField val rvAttachments: RecyclerView = root.findViewById(R.id.rvAttachments)
    @JvmField val tvContent: TextView = root.findViewById(R.id.tvContent)
    @JvmField val rvMyFiles: RecyclerView = root.findViewById(R.id.rvMyFiles)
    @JvmField val rvAnswers: RecyclerView = root.findViewById(R.id.rvAnswers)
    @JvmField val btnRubric: View = root.findViewById(R.id.btnRubric)
    @JvmField val btnMakeHomework: View = root.findViewById(R.id.btnMakeHomework)
    @JvmField val btnSendHomework: View = root.findViewById(R.id.btnSendHomework)

    private var exercise: ExerciseView? = null
    /**
     * Set once the content observer is added and never reset, so later binds add no further
     * observer, even with another owner or ViewModel.
     */
    private var observing = false

    /**
     * Stores the exercise before invalidateAll, so a following bind() reads the new value.
     */
    fun setExercise(value: ExerciseView?) {
        exercise = value
        invalidateAll()
    }

    override fun bind() {
        // Runs before the ViewModel check, so the title and type show even while no ViewModel is
        // set. A null exercise leaves both texts as they were.
        exercise?.let {
            tvTypeDesc.text = it.typeDesc
            tvTitle.text = it.title
        }
        val vm = value<ReviewHomeworkViewModel>(91) ?: return
        // Comparing the attachment adapter by identity stops the layout managers and adapters from
        // being replaced on binds where the ViewModel has not changed. All three lists are rewired
        // together.
        if (rvAttachments.adapter !== vm.attachAdapter) {
            rvAttachments.layoutManager = LinearLayoutManager(root.context)
            rvAttachments.adapter = vm.attachAdapter
            rvMyFiles.layoutManager = LinearLayoutManager(root.context)
            rvMyFiles.adapter = vm.myFilesAdapter
            rvAnswers.layoutManager = LinearLayoutManager(root.context)
            rvAnswers.adapter = vm.answerTeacherAdapter
        }
        val owner = lifecycleOwner ?: return
        if (observing) return
        observing = true
        vm.contentTextData.observe(owner) { tvContent.text = it }
    }
}
