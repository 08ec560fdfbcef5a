/*
 * Shows a calendar with two fixed sets of sample activities, each pinned to one hard-coded day,
 * and a click on any day navigates to one class deep link. onFragmentViewReady builds both
 * MyActivityView lists, wraps each in a MyEventDay with its parsed date, and hands them to the
 * calendar widget in one setEvents call. The CalendarViewModel is only exposed to the base
 * fragment; nothing in this file reads from it. onResume restores the host activity's bottom
 * navigation and toolbar title each time the fragment returns to the foreground.
 */
package pe.com.priririo.cubicol.features.ui.calendar

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.net.toUri
import androidx.navigation.fragment.findNavController
import calendar.CalendarViewModel
import databinding.FragmentCalendarBinding
import com.applandeo.materialcalendarview.EventDay
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.model.MyActivityView
import pe.com.priririo.cubicol.model.MyEventDay
import pe.cubicol.android.nsfatima.R

class CalendarFragment : BaseFragment<FragmentCalendarBinding, BaseViewModel<*>>() {

    override fun getBindingVariable(): Int
        = 5

    override fun getLayoutId(): Int
        = R.layout.fragment_calendar

    /**
     * Returns the Koin view model declared below, typed as the base class that BaseFragment
     * expects.
     */
    override fun getMyViewModel(): BaseViewModel<*>
        = viewModel

    /**
     * Koin's viewModel() delegate resolves lazily on first access, so the instance is created when
     * getMyViewModel or other code first reads it.
     */
    val viewModel: CalendarViewModel by viewModel()

    override fun onFragmentViewReady(view: View) {
        // Every entry passes nine strings, and the last one is a "#RRGGBB" colour for that
        // activity.
        val publications = listOf(
                MyActivityView(
                        "1",
                        "A",
                        "Actividad",
                        "10:30",
                        "11:30",
                        "Origen del Universo",
                        "En la cosmología moderna, el origen del universo es el instante en que apareció toda \n la materia y la energía que existe actualmente en el universo como consecuencia de \n una gran explosión, definiéndose al universo como todo lo que existe en el espacio.",
                        "Rivera Soto, Carlos",
                "#FFAB00"),
                MyActivityView(
                        "2",
                        "CV",
                        "Clase en Vivo",
                        "14:30",
                        "15:30",
                "Clase vivo Las Plantas",
                        "Entrar a la clase",
                        "Rivera Soto, Carlos",
                "#512DA8"),
        )

        // This second list is attached to the other parsed day below, so each day carries only its
        // own two activities.
        val publications2 = listOf(
                MyActivityView(
                        "3",
                        "A",
                        "Actividad",
                        "9:30",
                        "10:30",
                        "Las Piramides de Egipto",
                        "Las pirámides de Egipto son, de todos los vestigios legados por los egipcios de la antigüedad, \n los más portentosos y emblemáticos reconocidos. Construidas como criptas reales para los faraones desde el año 2700 a.C, \ncon bloques de piedra revestidos de caliza, eran a la vista, grandes construcciones de color blanco",
                        "Rivera Soto, Carlos",
                "#E91E63"),
                MyActivityView(
                        "4",
                        "CV",
                        "Clase en Vivo",
                        "11:30",
                        "13:30",
                "Clase Las Piramides",
                        "Entrar a la clase",
                        "Rivera Soto, Carlos",
                "#27AE60"),
        )

        val dates = ArrayList<EventDay>()
        // parse returns a Date at local midnight of the given day in the default time zone, and it
        // throws ParseException if a literal does not match the pattern.
        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var parsedDate: Date = sdf.parse("2021-05-25")
        // Calendar.getInstance starts at the current moment, so setting time replaces it with the
        // parsed midnight and keeps only that day.
        val startDate = Calendar.getInstance()
        startDate.time = parsedDate
        parsedDate = sdf.parse("2021-05-01")
        val endDate = Calendar.getInstance()
        endDate.time = parsedDate
        // You can set custom icon and label
        dates.add(MyEventDay(startDate, R.drawable.ic_calendar, "", publications))
        dates.add(MyEventDay(endDate, R.drawable.ic_calendar, "", publications2))

        // setEvents hands the widget this whole list in one call.
        viewDataBinding.calendarView.setEvents(dates)
        // The clicked day is only logged, so every day, with or without events, leads to the same
        // destination.
        viewDataBinding.calendarView.setOnDayClickListener { eventDay ->
            val clickedDayCalendar: Calendar = eventDay!!.calendar
            Log.e("CALENDAR", "${clickedDayCalendar}")
            // navigate(Uri) matches the URI against deep links in the navigation graph and throws
            // IllegalArgumentException when none matches.
            findNavController().navigate(
                    "cubicol://fragments/user/eventClass"
                            .toUri()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The casts assume the host is MainActivity and throw ClassCastException otherwise.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).showBottomNav()
        (activity as MainActivity).setToolbarTitle("Calendario")
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
