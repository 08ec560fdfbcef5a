package calendarutils

import java.util.Calendar

object CalendarUtils {
    /** Sets [calendar] to the start of its day. */
    fun normalize(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }
}
