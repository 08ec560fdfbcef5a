package databinding

import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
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
}
