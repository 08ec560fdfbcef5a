/*
 * Forwards a long press with the item and position fixed when the listener was made.
 */
package app.adapters

import android.view.View
import pe.com.priririo.cubicol.model.EmailView

/** A long press on an inbox row: EmailAdapter.onLongItemClick. */
class EmailItemLongClickListener(
    private val adapter: EmailAdapter,
    private val item: EmailView,
    private val position: Int
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        adapter.onLongItemClick(item, position)
        // Returning true consumes the press, so no click follows.
        return true
    }
}
