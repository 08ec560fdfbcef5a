/*
 * Holds the views of one forum comment: name, date and text, a LinearLayout for its files, a reply
 * button and a LinearLayout for its answers. The class sets no content itself.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** item_forum_comment: a forum comment with its files, its "reply" button and its answers (app.forum.CommentAdapter). */
class ItemForumCommentBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val tvName: TextView = root.findViewById(R.id.tvName)
    @JvmField val tvDate: TextView = root.findViewById(R.id.tvDate)
    @JvmField val tvComment: TextView = root.findViewById(R.id.tvComment)
    @JvmField val filesLayout: LinearLayout = root.findViewById(R.id.filesLayout)
    @JvmField val btnReply: View = root.findViewById(R.id.btnReply)
    @JvmField val repliesLayout: LinearLayout = root.findViewById(R.id.repliesLayout)
}
