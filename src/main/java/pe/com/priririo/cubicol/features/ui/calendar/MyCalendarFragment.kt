/*
 * Shows a month calendar whose marked days and per-day activity notes come from sample data built
 * in onFragmentViewReady, and sends the picked day's activities to the CalendarViewModel for
 * display. The sample CEvent list is copied into the events field at the end of setup, and the
 * date-change listener looks entries up there by a "yyyy-MM-dd" key. Every date change, and each
 * tap on the week or month button, first clears the notes with an empty list. onResume relies on
 * the host being MainActivity to show the bottom navigation and set the toolbar title.
 */
package pe.com.priririo.cubicol.features.ui.calendar

import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.prolificinteractive.materialcalendarview.CalendarDay

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

import config.AppConfig

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.features.widget.calendar.MyEventDecorator
import pe.com.priririo.cubicol.model.CEvent
import pe.com.priririo.cubicol.model.CalendarFilterView
import pe.com.priririo.cubicol.model.MyActivityView

import calendarviewmodel.CalendarViewModel

import databinding.FragmentMyCalendarBinding

import pe.cubicol.android.nsfatima.R

class MyCalendarFragment : BaseFragment<FragmentMyCalendarBinding, CalendarViewModel>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val calendarViewModel: CalendarViewModel by viewModel()

    /**
     * Filled only by the addAll at the end of onFragmentViewReady. If that method runs again on
     * the same fragment, the same events are appended a second time, and the listener's
     * firstOrNull still finds the first copy.
     */
    private val events = ArrayList<CEvent>()

    val preferences: AppConfig by inject()

    override fun onFragmentViewReady(view: View) {
        val typeFilter = listOf(
            CalendarFilterView("A", "Actividades", "#EB5757",preferences.getPrimaryColor()),
            CalendarFilterView("T", "Tarea", "#346BBE",preferences.getPrimaryColor()),
            CalendarFilterView("CL", "Clase en vivo", "#512DA8",preferences.getPrimaryColor()),
        )

        val calendar = Calendar.getInstance()
        viewDataBinding.calendarView.setSelectedDate(calendar)
        viewDataBinding.weekButton.setOnClickListener {
            calendarViewModel.setNotes(ArrayList())
        }
        viewDataBinding.monthButton.setOnClickListener {
            calendarViewModel.setNotes(ArrayList())
        }

        // Builds the lookup key from the picked day. For example, zero-based month 4 and day 21 of
        // 2021 give "2021-05-21", which matches the first sample event and shows act1. A day with
        // no event leaves the notes empty from the clear on the first line.
        viewDataBinding.calendarView.setOnDateChangedListener { widget, date, selected ->
            calendarViewModel.setNotes(ArrayList())
            // CalendarDay months are zero-based
            val month = date.month + 1
            var monthStr = month.toString()
            // Months 1 to 9 get a leading zero, so the key has the same fixed width as the event
            // dates it is compared with.
            if (month < 10) {
                monthStr = "0$month"
            }
            // The day is padded the same way, e.g. 5 becomes "05".
            val day = date.day.toString().padStart(2, '0')
            val year = date.year
            println("### EL DIA CLICKEADO ES: $day $monthStr $year")
            val pickedDateStr = "$year-$monthStr-$day"

            // firstOrNull takes the first event with that date, so when two events share a date
            // only the first one's activities are shown.
            events.firstOrNull {
                it.date == pickedDateStr
            }?.let {
                calendarViewModel.setNotes(it.act)
            }
        }

        // SimpleDateFormat uses the device's default locale and time zone here. Going through a
        // Calendar turns the parsed instant into a CalendarDay for 2021-05-27 in local time.
        val markedDate = SimpleDateFormat("yyyy-MM-dd").parse("2021-05-27")

        val markedCalendar = Calendar.getInstance();
        markedCalendar.setTime(markedDate)

        val markedDay = CalendarDay.from(markedCalendar)
        // Sample days marked on the calendar
        val list = listOf(
            CalendarDay.from(2021, 4, 21),
            CalendarDay.from(2021, 4, 10),
            markedDay
        )
        // All three days get the same red decorator. The first two use zero-based month 4, that is
        // May, so they fall on the dates of the two sample events below. The third day has no
        // event, so tapping it only clears the notes.
        viewDataBinding.
            calendarView.apply {
                addDecorator(
                    MyEventDecorator(
                        Color.RED,
                        list
                    )
                )
            }
        val act1 = listOf(
            MyActivityView(
                "1",
                "A",
                "Actividad",
                "10:30",
                "11:30",
                "Origen del Universo",
                "En la cosmología moderna, el origen del universo es el instante en que apareció toda \n la materia y la energía que existe actualmente en el universo como consecuencia de \n una gran explosión, definiéndose al universo como todo lo que existe en el espacio.",
                "Quispe Rojas, Carlos",
                "#FFAB00"
            ),
            MyActivityView(
                "2",
                "CV",
                "Clase en Vivo",
                "14:30",
                "15:30",
                "Clase vivo Las Plantas",
                "Entrar a la clase",
                "Quispe Rojas, Carlos",
                "#512DA8"
            ),
        )

        val act2 = listOf(
            MyActivityView(
                "3",
                "A",
                "Actividad",
                "9:30",
                "10:30",
                "Las Piramides de Egipto",
                "Las pirámides de Egipto son, de todos los vestigios legados por los egipcios de la antigüedad, \n los más portentosos y emblemáticos reconocidos. Construidas como criptas reales para los faraones desde el año 2700 a.C, \ncon bloques de piedra revestidos de caliza, eran a la vista, grandes construcciones de color blanco",
                "Quispe Rojas, Carlos",
                "#E91E63"
            ),
            MyActivityView(
                "4",
                "CV",
                "Clase en Vivo",
                "11:30",
                "13:30",
                "Clase Las Piramides",
                "Entrar a la clase",
                "Quispe Rojas, Carlos",
                "#27AE60"
            ),
        )
        // This local list shadows the events field, which is why the copy at the end needs the
        // explicit this.events.
        val events = listOf(
            CEvent(
                date = "2021-05-21",
                act1
            ),
            CEvent(
                date = "2021-05-10",
                act2
            ),
        )

        // The list is serialized with Gson only to print it to standard output; the JSON string is
        // not used further.
        val jsonString: String = Gson().toJson(events)
        println("### EL JSON PARA EL CALENDARIO ES: $jsonString")
        this.events.addAll(events)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).showBottomNav()
        (activity as MainActivity).setToolbarTitle("Calendario")
    }

    override fun getBindingVariable(): Int
        = 76

    override fun getLayoutId(): Int
        = R.layout.fragment_my_calendar

    override fun getMyViewModel(): CalendarViewModel
        = calendarViewModel
}
