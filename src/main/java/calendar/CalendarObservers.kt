package calendar

import androidx.lifecycle.Observer
import com.prolificinteractive.materialcalendarview.CalendarDay
import pe.com.priririo.cubicol.features.ui.calendar.MyCalendarEventFragment
import pe.com.priririo.cubicol.model.CalendarPublicationView
import pe.com.priririo.cubicol.model.CreateEventMarkerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The marked days arrive: the screen keeps them, dots go on their days, and the picked day is shown anew. */
class MarkersObserver(private val fragment: MyCalendarEventFragment) : Observer<List<CreateEventMarkerView>> {
    override fun onChanged(value: List<CreateEventMarkerView>) {
        fragment.eventMarkers = value
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val days = value.mapNotNull { marker ->
            runCatching { CalendarDay.from(Calendar.getInstance().apply { time = format.parse(marker.dateStr)!! }) }.getOrNull()
        }
        // The decorator holds the screen's list object: it is refilled, not replaced.
        val markedDays = fragment.markedDays as MutableList<CalendarDay>
        markedDays.clear()
        markedDays.addAll(days)
        fragment.viewDataBinding.calendarView.invalidateDecorators()
        fragment.selectedDate?.let { fragment.showDate(it) }
    }
}

/** The picked day: the screen shows its date and publications. */
class SelectedDateObserver(private val fragment: MyCalendarEventFragment) : Observer<String> {
    override fun onChanged(value: String) {
        fragment.showDate(value)
        fragment.viewDataBinding.calendarView.setSelectedDate(SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(value))
    }
}

class LoadingObserver(private val fragment: MyCalendarEventFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = fragment.setLoadingVisible(value)
}

/** The picked day's publications fill the list. */
class PublicationsObserver(private val fragment: MyCalendarEventFragment) : Observer<List<CalendarPublicationView>> {
    override fun onChanged(value: List<CalendarPublicationView>) {
        fragment.myViewModel.publicationAdapter.setItems(value)
        fragment.viewDataBinding.emptyText.visibility =
            if (value.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
    }
}

class ErrorObserver(private val fragment: MyCalendarEventFragment) : Observer<String> {
    override fun onChanged(value: String) = fragment.showMessage(value)
}
