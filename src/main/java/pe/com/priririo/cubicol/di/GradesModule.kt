/*
 * Registers the grades area with Koin: two use cases as factories and eight ViewModels, whose
 * constructor arguments are resolved by type from the loaded modules. Some of these ViewModels
 * also take the Context that Koin was started with.
 */
package pe.com.priririo.cubicol.di

import exam.VirtualExamViewModel
import exam.StartExamViewModel
import explorer.FileExplorerViewModel
import library.LibraryViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pe.com.priririo.cubicol.domain.usecase.downloadQualification.GetDownloadQualificationFileUseCase
import pe.com.priririo.cubicol.domain.usecase.virtualExam.GetVirtualExamSelectUseCase
import pe.com.priririo.cubicol.features.ui.e_learning.exam.ExamViewModel
import qualification.QualificationViewModel
import qualificationv2.QualificationV2ViewModel
import library.LibraryDetailViewModel

/** Use cases and ViewModels of the grades area. */
val gradesModule = module {
    factory { GetDownloadQualificationFileUseCase(get()) }
    factory { GetVirtualExamSelectUseCase(get()) }
    viewModel { QualificationViewModel(get(), get(), get()) }
    // Unlike QualificationViewModel, this one also gets the Context that Koin was started with.
    viewModel { QualificationV2ViewModel(get(), get(), get(), androidContext()) }
    viewModel { LibraryViewModel(get(), get()) }
    viewModel { LibraryDetailViewModel(get()) }
    viewModel { VirtualExamViewModel(get(), get(), get(), get()) }
    // StartExamViewModel takes no dependencies, so Koin only manages its lifetime.
    viewModel { StartExamViewModel() }
    viewModel { ExamViewModel(get(), get()) }
    // This ViewModel's only argument is the Context given to Koin at start-up, not any screen's
    // own Context.
    viewModel { FileExplorerViewModel(androidContext()) }
}
