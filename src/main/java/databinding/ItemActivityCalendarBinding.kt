/*
 * Holds one calendar-activity row's color bar and three texts, each looked up once by id. With no
 * variable and no bind(), nothing here sets their colors or texts.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** item_activity_calendar: one activity of a calendar day (filled by calendarviewmodel.ActivityAdapter). */
class ItemActivityCalendarBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val colorBar: View = root.findViewById(R.id.colorBar)
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val time: TextView = root.findViewById(R.id.time)
    @JvmField val teacher: TextView = root.findViewById(R.id.teacher)
}
