package adapters

import calendarutils.CalendarProperties
import calendarutils.SelectedDay

/** What a month grid's day listener asks of the grid that shows the days (the pager of months). */
interface CalendarHost {
    val calendarView: CalendarProperties
    fun refresh()
    fun addDay(day: SelectedDay)
    fun notifyDataSetChanged()
}
