package app.adapters

import android.view.View
import pe.com.priririo.cubicol.model.EmailView

/**
 * A tap on an inbox row, or on its menu button: the argument order tells them apart
 * (item first = the row, adapter first = the menu).
 */
class EmailItemClickListener private constructor(
    private val adapter: EmailAdapter,
    private val item: EmailView,
    private val position: Int,
    private val isMenu: Boolean
) : View.OnClickListener {

    /** The row itself: EmailAdapter.onItemClick. */
    constructor(item: EmailView, adapter: EmailAdapter, position: Int) : this(adapter, item, position, false)

    /** The row's menu button: EmailAdapter.onMenuClick, with the button as anchor. */
    constructor(adapter: EmailAdapter, item: EmailView, position: Int) : this(adapter, item, position, true)

    override fun onClick(view: View) {
        if (isMenu) adapter.onMenuClick(item, position, view) else adapter.onItemClick(item, position)
    }
}
