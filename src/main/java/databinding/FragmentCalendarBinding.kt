/*
 * Looks up the calendar and the date label under root at construction; bind is not overridden, so
 * nothing here writes to either view.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.applandeo.materialcalendarview.CalendarView
import pe.cubicol.android.nsfatima.R

/** fragment_calendar (variable 5: CalendarViewModel). */
class FragmentCalendarBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 5) {
    @JvmField val calendarView: CalendarView = root.findViewById(R.id.calendarView)
    @JvmField val dateText: TextView = root.findViewById(R.id.dateText)
}
