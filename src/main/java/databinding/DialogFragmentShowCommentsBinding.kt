/*
 * Holds the comment dialog's views. When a ShowCommentsViewModel is bound under the layout's
 * variable id, bind puts the ViewModel's comment and attachment adapters on the two lists. The
 * input, send, attach, cancel and reply views are only exposed, for the dialog to drive.
 */
package databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.forum.ShowCommentsViewModel
import com.airbnb.lottie.LottieAnimationView
import pe.cubicol.android.nsfatima.R

/** dialog_fragment_show_comments: the forum comments of one post (variable 24: ShowCommentsViewModel). */
class DialogFragmentShowCommentsBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 24) {
    /** The comment input bar: shown while the forum takes comments. */
    @JvmField val progressBar: View = root.findViewById(R.id.progressBar)
    @JvmField val sendButton: View = root.findViewById(R.id.sendButton)
    @JvmField val attachButton: View = root.findViewById(R.id.attachButton)
    @JvmField val cancelButton: View = root.findViewById(R.id.cancelButton)
    @JvmField val loader: LottieAnimationView = root.findViewById(R.id.loader)
    /**
     * Only the included layout's root is reachable; its inner views must be found from getRoot().
     */
    @JvmField val emptyState: IncludeBinding = IncludeBinding(root.findViewById(R.id.emptyState))
    @JvmField val commentInput: EditText = root.findViewById(R.id.commentInput)
    @JvmField val replyContainer: View = root.findViewById(R.id.replyContainer)
    @JvmField val replyText: TextView = root.findViewById(R.id.replyText)
    @JvmField val rvComments: RecyclerView = root.findViewById(R.id.rvComments)
    @JvmField val rvAttach: RecyclerView = root.findViewById(R.id.rvAttach)

    /** The lists show the ViewModel's adapters, as the layout's expressions would. */
    override fun bind() {
        // Nothing is set until the ViewModel is bound.
        val vm = value<ShowCommentsViewModel>(24) ?: return
        // The identity check keeps a rebind from setting the same adapter again, which would
        // replace the layout manager and lose its scroll state. A new adapter gets a fresh
        // vertical layout manager.
        if (rvComments.adapter !== vm.commentAdapter) {
            rvComments.layoutManager = LinearLayoutManager(root.context)
            rvComments.adapter = vm.commentAdapter
        }
        if (rvAttach.adapter !== vm.attachAdapter) {
            rvAttach.layoutManager = LinearLayoutManager(root.context)
            rvAttach.adapter = vm.attachAdapter
        }
    }
}
