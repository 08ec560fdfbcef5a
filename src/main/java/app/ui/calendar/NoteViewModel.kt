package app.ui.calendar

import calendarviewmodel.CalendarViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pe.com.priririo.cubicol.features.ui.calendar.CalendarFragment

/** The ViewModel of the activities of a picked day, as the calendar's day listener reaches it. */
val CalendarFragment.noteViewModelLazy: Lazy<CalendarViewModel>
    get() = viewModel()
