package app.adapters

import android.view.View
import pe.com.priririo.cubicol.model.AttendanceAnnualView

/**
 * Row text tap of [AttendanceAnnualAdapter]: toggles the row between collapsed and expanded, redraws
 * it and hands the item to the adapter's onClick. [kind] 0 is the only action.
 */
class AttendanceAnnualClickListener(
    val adapter: AttendanceAnnualAdapter,
    val item: AttendanceAnnualView,
    val position: Int,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        item.isExpanded = !item.isExpanded
        adapter.notifyItemChanged(position)
        adapter.onClick(item, position)
    }
}
