/*
 * Holds the views of one answer to a forum comment: name, date, text and a LinearLayout for its
 * files. It has no reply button or replies container and sets no content itself.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** item_forum_sub_comment: an answer to a forum comment, with its files. */
class ItemForumSubCommentBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val tvName: TextView = root.findViewById(R.id.tvName)
    @JvmField val tvDate: TextView = root.findViewById(R.id.tvDate)
    @JvmField val tvComment: TextView = root.findViewById(R.id.tvComment)
    @JvmField val filesLayout: LinearLayout = root.findViewById(R.id.filesLayout)
}
