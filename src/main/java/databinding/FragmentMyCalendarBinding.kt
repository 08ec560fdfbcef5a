package databinding

import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import pe.cubicol.android.nsfatima.R

/**
 * fragment_my_calendar (variable 76: calendarviewmodel.CalendarViewModel). MyCalendarFragment names the
 * views `u`, `t` and `s`; the click dispatchers name them `calendarView`, `weekButton`/`monthButton` and
 * `weekModeIcon`/`monthModeIcon`.
 */
class FragmentMyCalendarBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 76) {
    @JvmField val calendarView: MaterialCalendarView = root.findViewById(R.id.calendarView)
    @JvmField val weekButton: ImageView = root.findViewById(R.id.weekButton)
    @JvmField val monthButton: ImageView = root.findViewById(R.id.monthButton)
    @JvmField val u: MaterialCalendarView = calendarView
    @JvmField val t: ImageView = weekButton
    @JvmField val s: ImageView = monthButton
    @JvmField val weekModeIcon: ImageView = weekButton
    @JvmField val monthModeIcon: ImageView = monthButton
}
