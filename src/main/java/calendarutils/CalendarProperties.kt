package calendarutils

import com.applandeo.materialcalendarview.EventDay
import java.util.Calendar

/**
 * The settings and state of a month grid that CalendarDayClickListener reads: selection [mode]
 * (0 classic, 1 one day, 2 many days, 3 range), [maxCount] days of a range (0: no limit), the days
 * that cannot be picked, the events, the day listener and the selected days.
 */
class CalendarProperties(
    var mode: Int = 0,
    var maxCount: Int = 0,
    var minDate: Calendar? = null,
    var maxDate: Calendar? = null,
    var disabledDays: List<Calendar> = emptyList(),
    var events: List<EventDay>? = null,
    var listener: Any? = null,
    var selectedLabelColor: Int = 0xFFFFFFFF.toInt(),
    var selectedBackgroundColor: Int = 0xFF1B3F8B.toInt(),
    var labelColor: Int = 0xFF212121.toInt(),
    var todayLabelColor: Int = 0xFF1B3F8B.toInt()
) {
    val selectedDays: MutableList<SelectedDay> = ArrayList()
}
