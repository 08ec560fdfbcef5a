package calendar

import app.adapters.CalendarFilterAdapter
import pe.com.priririo.cubicol.model.CalendarPublicationView

/**
 * The type chips of the picked day: [items] is the list CalendarFilterAdapter shows (one publication per
 * type), [adapter] the RecyclerView adapter; [selectedPosition] is the adapter's highlighted chip.
 */
class FilterChips(onClickItem: (CalendarPublicationView) -> Unit) {
    val items: MutableList<CalendarPublicationView> = ArrayList()
    val adapter = CalendarFilterAdapter(items, onClickItem)

    var selectedPosition: Int
        get() = adapter.selectedPosition
        set(value) {
            adapter.selectedPosition = value
        }

    fun notifyChanged() = adapter.notifyDataSetChanged()
}
