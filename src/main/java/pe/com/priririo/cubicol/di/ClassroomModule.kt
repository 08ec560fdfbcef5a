/*
 * Registers the classroom area with Koin: two use cases as factories, so each injection builds a
 * new instance, and seven ViewModels tied to their screens' lifetime. Every get() is resolved by
 * the constructor parameter's type from all modules loaded together. A changed constructor must
 * therefore still find a matching definition somewhere in the graph.
 */
package pe.com.priririo.cubicol.di

import classroom.ClassroomViewModel
import homework.ReviewTeacherAnswerViewModel
import homework.ReviewHomeworkViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pe.com.priririo.cubicol.domain.usecase.teacherProfile.GetTeacherProfileUseCase
import pe.com.priririo.cubicol.domain.usecase.virtualClassRoom.GetVCPeriodUseCase
import pe.com.priririo.cubicol.features.ui.virtual_classroom.exerciseDetail.ExerciseDetailViewModel
import pe.com.priririo.cubicol.features.ui.virtual_classroom.makeHomework.MakeHomeworkViewModel
import classroom.CourseDetailViewModel
import classroom.TeacherDetailViewModel

/** Use cases and ViewModels of the classroom area. */
val classroomModule = module {
    // A get() with no matching definition fails only at runtime, when this definition is first
    // requested.
    factory { GetVCPeriodUseCase(get()) }
    factory { GetTeacherProfileUseCase(get()) }
    viewModel { ClassroomViewModel(get(), get(), get()) }
    viewModel { CourseDetailViewModel(get(), get()) }
    viewModel { TeacherDetailViewModel(get(), get()) }
    viewModel { ReviewHomeworkViewModel(get(), get(), get()) }
    viewModel { ReviewTeacherAnswerViewModel(get(), get(), get()) }
    viewModel { ExerciseDetailViewModel(get(), get(), get()) }
    viewModel { MakeHomeworkViewModel(get(), get()) }
}
