package calendar

import pe.com.priririo.cubicol.model.CalendarPublicationView

/** What the school calendar's ViewModel and listeners ask of its screen (MyCalendarEventFragment). */
interface CalendarNavigator {
    fun showMessage(msg: String)
    fun setLoadingVisible(visible: Boolean)
    fun onTodayRequested()
    fun updateCurrentDate()
    fun onPublicationFiltered(item: CalendarPublicationView)
    fun onPublicationClick(item: CalendarPublicationView, position: Int)
}
