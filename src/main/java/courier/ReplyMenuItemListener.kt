package courier

import android.view.MenuItem
import android.widget.PopupMenu
import pe.com.priririo.cubicol.features.ui.courier.CourierReadFragment
import pe.cubicol.android.nsfatima.R

/** The "more" menu of a message: reply, or move it to the trash. */
class ReplyMenuItemListener(private val fragment: CourierReadFragment) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_reply -> true.also { fragment.navigateToReply() }
        R.id.action_move -> true.also { fragment.moveMessage() }
        else -> false
    }
}
