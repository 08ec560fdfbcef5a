/*
 * Registers the school-life area with Koin: one use case and two repositories as factories, and
 * nine ViewModels resolved by constructor type. Two of these ViewModels share a simple name.
 */
package pe.com.priririo.cubicol.di

import attendance.AttendanceViewModel
import calendar.CalendarViewModel
import confignot.ConfigNotViewModel
import enrollment.EnrollmentViewModel
import incidence.IncidenceViewModel
import medical.MedicalRepository
import medical.MedicalViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import payments.PaymentRepository
import payments.PaymentViewModel
import pe.com.priririo.cubicol.domain.usecase.publish.GetPublishUseCase
import pe.com.priririo.cubicol.features.ui.school_timetable.ScheduleViewModel

/** Use cases and ViewModels of the schoolLife area. */
val schoolLifeModule = module {
    factory { GetPublishUseCase(get()) }
    // As factories, each ViewModel that gets one of these repositories gets a new instance, so
    // none is shared between screens.
    factory { MedicalRepository(get(), get()) }
    factory { PaymentRepository(get(), get()) }
    viewModel { CalendarViewModel(get(), get(), get()) }
    // This is a different CalendarViewModel, from another package, written fully qualified so it
    // does not clash with the imported calendar.CalendarViewModel. Being a different type, Koin
    // keeps both definitions apart.
    viewModel { calendarviewmodel.CalendarViewModel() }
    viewModel { AttendanceViewModel(get(), get()) }
    viewModel { MedicalViewModel(get()) }
    viewModel { IncidenceViewModel(get(), get()) }
    viewModel { PaymentViewModel(get(), get(), androidContext()) }
    viewModel { EnrollmentViewModel(get(), get()) }
    viewModel { ConfigNotViewModel(get(), get()) }
    viewModel { ScheduleViewModel(get(), get()) }
}
