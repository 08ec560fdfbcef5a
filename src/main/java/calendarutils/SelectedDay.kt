package calendarutils

import android.view.View
import java.util.Calendar

/** A selected day of the month grid and the view that shows it; equal when the days are. */
class SelectedDay(val view: View?, val calendar: Calendar) {
    constructor(calendar: Calendar) : this(null, calendar)

    override fun equals(other: Any?) = other is SelectedDay && other.calendar == calendar

    override fun hashCode() = calendar.hashCode()
}
