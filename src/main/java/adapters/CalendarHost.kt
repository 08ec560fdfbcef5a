package adapters

import calendarutils.CalendarView
import calendarutils.SelectedDay

/** What a month grid's day listener asks of the grid that shows the days (the pager of months). */
interface CalendarHost {
    val calendarView: CalendarView
    fun refresh()
    fun addDay(day: SelectedDay)
    fun notifyDataSetChanged()
}
