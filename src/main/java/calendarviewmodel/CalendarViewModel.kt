package calendarviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import pe.com.priririo.cubicol.model.MyActivityView

/** The activities of the day picked on MyCalendarFragment's calendar (shown by its list). */
class CalendarViewModel : ViewModel() {
    val activities = MutableLiveData<List<MyActivityView>>(emptyList())

    /** Shows [list] as the picked day's activities (an empty list clears them). */
    fun setNotes(list: List<MyActivityView>) {
        activities.value = list
    }
}
