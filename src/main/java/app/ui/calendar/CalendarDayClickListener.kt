/*
 * Handles taps on a calendar grid: each tap turns the tapped cell's Date into a GregorianCalendar,
 * may pass the matching event to selectDay, then changes the selection according to
 * calendarView.mode. selectDay pushes the tapped date and that event's notes into the
 * CalendarFragment reached through the listener. The mode branches restyle cells through DayStyler
 * and edit host.calendarView.selectedDays, the selection list shared with the host. isSelectable
 * filters taps, and applyDayStyle restores the look of a day leaving the selection.
 */
package app.ui.calendar

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import adapters.CalendarHost
import adapters.DayPredicate
import calendarutils.CalendarUtils
import calendarutils.CalendarProperties
import calendarutils.DayStyler
import calendarutils.SelectedDay
import days.DayRange
import com.applandeo.materialcalendarview.EventDay
import pe.com.priririo.cubicol.features.ui.calendar.CalendarFragment
import pe.com.priririo.cubicol.model.MyEventDay
import pe.cubicol.android.nsfatima.R
import com.annimon.stream.Stream

class CalendarDayClickListener(val host: CalendarHost, val calendarView: CalendarProperties, initMonth: Int) : AdapterView.OnItemClickListener {

    /**
     * A negative initMonth falls back to Calendar.DECEMBER, so -1 becomes 11 and only December
     * cells pass isSelectable.
     */
    val month: Int = if (initMonth >= 0) initMonth else Calendar.DECEMBER

    fun selectDay(eventDay: EventDay) {
        // the flag is set when the day is disabled or lies outside the min/max range
        var enabled = true
        val calendar = eventDay.calendar
        if (!calendarView.disabledDays.contains(calendar)) {
            var inRange = true
            val minDate = calendarView.minDate
            val maxDate = calendarView.maxDate
            if (minDate != null && calendar.before(minDate)) inRange = false
            else if (maxDate != null && calendar.after(maxDate)) inRange = false
            enabled = !inRange
        }
        eventDay.setEnabled(enabled)
        // The listener must be a RefreshListenerAdapter whose target is a CalendarFragment; any
        // other type throws ClassCastException here.
        val fragment = (calendarView.listener as RefreshListenerAdapter).target as CalendarFragment
        println("## clic en dia")
        val year = eventDay.calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so a MONTH value of 2 is shown as 3 in the date text.
        val monthNumber = eventDay.calendar.get(Calendar.MONTH) + 1
        val dayOfMonth = eventDay.calendar.get(Calendar.DAY_OF_MONTH)
        fragment.getViewDataBinding().dateText.text = "$year $monthNumber $dayOfMonth"
        val noteViewModel = fragment.noteViewModelLazy
        // Notes are cleared first, so a plain EventDay shows an empty list instead of the previous
        // day's notes.
        noteViewModel.value.setNotes(ArrayList())
        if (eventDay is MyEventDay) {
            println("### LA NOTA ES: ${eventDay.act}")
            noteViewModel.value.setNotes(eventDay.act)
        }
    }

    /**
     * Accepts only days in the listener's month that are neither before minDate nor after maxDate;
     * a null bound is not checked.
     */
    fun isSelectable(calendar: GregorianCalendar): Boolean {
        var selectable = true
        if (calendar.get(GregorianCalendar.MONTH) != month) {
            selectable = false
        } else {
            val minDate = calendarView.minDate
            val maxDate = calendarView.maxDate
            if (minDate != null && calendar.before(minDate)) selectable = false
            else if (maxDate != null && calendar.after(maxDate)) selectable = false
        }
        return selectable
    }

    /**
     * The day is passed to DayStyler together with the current time after CalendarUtils.normalize.
     */
    fun applyDayStyle(selectedDay: SelectedDay) {
        val calendar = selectedDay.calendar
        val normalizedCurrentDay = Calendar.getInstance()
        CalendarUtils.normalize(normalizedCurrentDay)
        DayStyler.applyRange(calendar, normalizedCurrentDay, selectedDay.view as TextView, calendarView)
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val calendar = GregorianCalendar()
        calendar.time = parent.getItemAtPosition(position) as Date
        // selectDay runs only when a listener is set; it gets the first event accepted by
        // DayPredicate, otherwise a bare EventDay for the tapped date.
        if (calendarView.listener != null) {
            val events = calendarView.events
            if (events == null) selectDay(EventDay(calendar))
            else {
                val found = Stream.of(events).filter(DayPredicate(calendar, 2)).findFirst().orElse(null)
                if (found != null) selectDay(found)
                else selectDay(EventDay(calendar))
            }
        }
        when (calendarView.mode) {
            0 -> {
                val selectedDay = SelectedDay(view, calendar)
                val calendarView = host.calendarView
                calendarView.selectedDays.clear()
                calendarView.selectedDays.add(selectedDay)
                host.refresh()
            }
            1 -> {
                // Mode 1 moves a single selection, so the current first entry is read by index and
                // at least one selected day is needed.
                val selectedDay = host.calendarView.selectedDays[0]
                val textView = view.findViewById<TextView>(R.id.dayLabel)
                // A tap on the already-selected day, on another month, outside the bounds or on a
                // disabled day is ignored.
                if (selectedDay != null && calendar != selectedDay.calendar && isSelectable(calendar) && !calendarView.disabledDays.contains(calendar)) {
                    // This call still sees the properties field, because the local calendarView
                    // declared below hides it only from then on.
                    DayStyler.applyStyle(textView, calendarView)
                    val newDay = SelectedDay(textView, calendar)
                    val calendarView = host.calendarView
                    calendarView.selectedDays.clear()
                    calendarView.selectedDays.add(newDay)
                    host.refresh()
                    applyDayStyle(selectedDay)
                }
            }
            2 -> {
                val textView = view.findViewById<TextView>(R.id.dayLabel)
                if (isSelectable(calendar) && !calendarView.disabledDays.contains(calendar)) {
                    val selectedDay = SelectedDay(textView, calendar)
                    // Mode 2 toggles the look: an unselected day gets the selected style and one
                    // already in the list is restored, and host.addDay receives the day in both
                    // cases.
                    if (!host.calendarView.selectedDays.contains(selectedDay)) DayStyler.applyStyle(textView, calendarView)
                    else applyDayStyle(selectedDay)
                    host.addDay(selectedDay)
                }
            }
            3 -> {
                val textView = view.findViewById<TextView>(R.id.dayLabel)
                if (isSelectable(calendar) && !calendarView.disabledDays.contains(calendar)) {
                    val selectedDays = host.calendarView.selectedDays
                    val hostCalendarView = host.calendarView
                    // In mode 3, with two or more days selected, the old range is restyled and the
                    // tap starts a new single-day selection.
                    if (selectedDays.size > 1) {
                        val iterator = Stream.of(hostCalendarView.selectedDays).iterator()
                        while (iterator.hasNext()) {
                            val selectedDay = iterator.next()
                            applyDayStyle(selectedDay)
                        }
                        DayStyler.applyStyle(textView, calendarView)
                        val selectedDay = SelectedDay(textView, calendar)
                        host.calendarView.selectedDays.clear()
                        host.calendarView.selectedDays.add(selectedDay)
                        host.refresh()
                    }
                    else if (selectedDays.size == 1) {
                        val firstDay = hostCalendarView.selectedDays[0]
                        // Days between the first selection and the tap that the
                        // RefreshListenerAdapter(0, this) filter keeps are added before the tapped
                        // day.
                        val iterator = Stream.of(DayRange.between(firstDay.calendar, calendar)).filter(RefreshListenerAdapter(0, this)).iterator()
                        while (iterator.hasNext()) {
                            val nextDay = iterator.next()
                            host.addDay(SelectedDay(nextDay))
                        }
                        // The count includes the tapped day: a range of 3 gives 4, so with
                        // maxCount 4 the tap is not added and with maxCount 5 it is; maxCount 0
                        // lifts the limit.
                        val days = DayRange.between(firstDay.calendar, calendar).size + 1
                        val maxCount = calendarView.maxCount
                        if (maxCount == 0 || days < maxCount) {
                            DayStyler.applyStyle(textView, calendarView)
                            host.addDay(SelectedDay(textView, calendar))
                            host.notifyDataSetChanged()
                        }
                    }
                    // selectedDays is the same list edited above, and neither earlier branch
                    // leaves it empty, so this runs only when nothing was selected before the tap.
                    if (selectedDays.isEmpty()) {
                        DayStyler.applyStyle(textView, calendarView)
                        val selectedDay = SelectedDay(textView, calendar)
                        host.calendarView.selectedDays.clear()
                        host.calendarView.selectedDays.add(selectedDay)
                        host.refresh()

                    }
                }
            }
        }
    }
}
