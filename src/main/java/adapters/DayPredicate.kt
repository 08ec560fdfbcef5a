package adapters

import com.annimon.stream.function.Predicate
import com.applandeo.materialcalendarview.EventDay
import java.util.Calendar

/** Keeps the events on [day]'s date ([kind] 2 compares the day; other kinds the exact instant). */
class DayPredicate(private val day: Calendar, private val kind: Int) : Predicate<EventDay> {
    override fun test(value: EventDay): Boolean {
        val other = value.calendar
        return if (kind == 2) other.get(Calendar.YEAR) == day.get(Calendar.YEAR) &&
            other.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
        else other == day
    }
}
