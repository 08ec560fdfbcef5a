/*
 * Lists each day between two calendar instants by stepping a clone of the earlier one a day at a
 * time, so neither input is changed.
 */
package days

import java.util.Calendar

object DayRange {
    /** The days strictly between [start] and [end] (in either order). */
    fun between(start: Calendar, end: Calendar): List<Calendar> {
        // The inputs are swapped first, so their order doesn't matter; equal instants give an
        // empty list.
        val (from, to) = if (start.before(end)) start to end else end to start
        val days = ArrayList<Calendar>()
        val day = from.clone() as Calendar
        day.add(Calendar.DAY_OF_MONTH, 1)
        // The clock time is kept: from day 1 10:00 to day 4 10:00 gives days 2 and 3, and an end
        // at day 4 11:00 adds day 4 10:00.
        while (day.before(to)) {
            days.add(day.clone() as Calendar)
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
        return days
    }
}
