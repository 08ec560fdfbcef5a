/*
 * Ties the calendar screen's views to a CalendarViewModel. The constructor looks up each child
 * view once by id. bind() then gives the two lists their layout managers and the ViewModel's
 * adapters, and mirrors the ViewModel's date text into dateText. Wiring happens at most once per
 * ViewModel instance, and only after both the ViewModel and a lifecycle owner are present.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import calendar.CalendarViewModel
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import pe.cubicol.android.nsfatima.R

/** fragment_my_calendar_event (variable 78: calendar.CalendarViewModel). */
class FragmentMyCalendarEventBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 78) {
    @JvmField val headerView: View = root.findViewById(R.id.headerView)
    @JvmField val calendarView: MaterialCalendarView = root.findViewById(R.id.calendarView)
    @JvmField val prevArrow: ImageView = root.findViewById(R.id.prevArrow)
    @JvmField val nextArrow: ImageView = root.findViewById(R.id.nextArrow)
    @JvmField val todayButton: ImageView = root.findViewById(R.id.todayButton)
    @JvmField val badgeView: View = root.findViewById(R.id.badgeView)
    @JvmField val weekButton: ImageView = root.findViewById(R.id.weekButton)
    @JvmField val monthButton: ImageView = root.findViewById(R.id.monthButton)
    @JvmField val loadingLayout = IncludeBinding(root.findViewById(R.id.loadingLayout))
    @JvmField val dateText: TextView = root.findViewById(R.id.dateText)
    @JvmField val rvFilters: RecyclerView = root.findViewById(R.id.rvFilters)
    @JvmField val emptyText: TextView = root.findViewById(R.id.emptyText)
    @JvmField val rvPublications: RecyclerView = root.findViewById(R.id.rvPublications)

    /**
     * The ViewModel last wired up. bind() compares it by identity, so a repeated bind with the
     * same instance adds no second date observer and does not reset the lists.
     */
    private var bound: CalendarViewModel? = null

    override fun bind() {
        val vm = value<CalendarViewModel>(78) ?: return
        val owner = lifecycleOwner ?: return
        // This runs after the owner check, so a bind without an owner leaves bound unset, and a
        // later bind that has an owner still wires everything.
        if (vm === bound) return
        bound = vm
        // rvFilters scrolls sideways, while rvPublications below gets the default vertical layout.
        rvFilters.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
        rvFilters.adapter = vm.filterAdapter.adapter
        rvPublications.layoutManager = LinearLayoutManager(root.context)
        rvPublications.adapter = vm.publicationAdapter
        vm.dateText.observe(owner) { dateText.text = it }
    }
}
