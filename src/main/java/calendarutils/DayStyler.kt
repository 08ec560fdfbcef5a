package calendarutils

import android.graphics.Color
import android.widget.TextView
import java.util.Calendar

/** The looks of a day label of the month grid: selected, today, or plain. */
object DayStyler {
    fun applyStyle(textView: TextView, props: CalendarProperties) {
        textView.setTextColor(props.selectedLabelColor)
        textView.setBackgroundColor(props.selectedBackgroundColor)
    }

    /** Un-selects [day]'s label: today's colour when it is [today], the plain colour otherwise. */
    fun applyRange(day: Calendar, today: Calendar, textView: TextView, props: CalendarProperties) {
        textView.setTextColor(if (day == today) props.todayLabelColor else props.labelColor)
        textView.setBackgroundColor(Color.TRANSPARENT)
    }
}
