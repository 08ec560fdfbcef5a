package calendar

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import pe.com.priririo.cubicol.features.ui.calendar.MyCalendarEventFragment

/** Back from the school calendar: to the previous screen. */
class BackPressedCallback(private val fragment: MyCalendarEventFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (!NavHostFragment.findNavController(fragment).popBackStack()) {
            isEnabled = false
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}

/** The header's arrows: 0 shows the previous month, 1 the next one. */
class MonthArrowListener(private val fragment: MyCalendarEventFragment, private val direction: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val calendarView = fragment.viewDataBinding.calendarView
        if (direction == 0) calendarView.goToPrevious() else calendarView.goToNext()
    }
}

/** A day picked on the calendar becomes the ViewModel's picked day ("yyyy-MM-dd"), which the screen shows. */
class DateChangedListener(private val fragment: MyCalendarEventFragment) : OnDateSelectedListener {
    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        val day = String.format("%04d-%02d-%02d", date.year, date.month + 1, date.day)
        fragment.myViewModel.showPublications(emptyList())
        fragment.myViewModel.selectedDateLiveData.value = day
    }
}
