/*
 * Binds the calendar screen's activity list. Once per ViewModel, after a lifecycle owner exists,
 * it creates an ActivityAdapter and gives it each list that the ViewModel's activities publish.
 * The calendar and the week and month buttons are only looked up here.
 */
package databinding

import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import calendarviewmodel.ActivityAdapter
import calendarviewmodel.CalendarViewModel
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import pe.cubicol.android.nsfatima.R

/**
 * fragment_my_calendar (variable 76: calendarviewmodel.CalendarViewModel): the calendar, its week/month
 * buttons, and the list of the ViewModel's activities of the picked day.
 */
class FragmentMyCalendarBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 76) {
    @JvmField val calendarView: MaterialCalendarView = root.findViewById(R.id.calendarView)
    @JvmField val weekButton: ImageView = root.findViewById(R.id.weekButton)
    @JvmField val monthButton: ImageView = root.findViewById(R.id.monthButton)
    @JvmField val rvActivities: RecyclerView = root.findViewById(R.id.rvActivities)

    private var bound: CalendarViewModel? = null

    override fun bind() {
        val vm = value<CalendarViewModel>(76) ?: return
        val owner = lifecycleOwner ?: return
        if (vm === bound) return
        bound = vm
        // The adapter belongs to this binding, not to the ViewModel, so a new ViewModel instance
        // gets a new, empty adapter until its first activities value arrives.
        val adapter = ActivityAdapter()
        rvActivities.layoutManager = LinearLayoutManager(root.context)
        rvActivities.adapter = adapter
        vm.activities.observe(owner) { adapter.setItems(it) }
    }
}
