/*
 * Registers the login area with Koin: two use cases as factories and three ViewModels, each
 * argument resolved by type.
 */
package pe.com.priririo.cubicol.di

import login.LoginViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pe.com.priririo.cubicol.domain.usecase.login.GetSaveUserLoggedUseCase
import pe.com.priririo.cubicol.domain.usecase.login.GetUserLoggedUseCase
import pe.com.priririo.cubicol.features.ui.main.MainViewModel
import tutorialscreen.TutorialViewModel

/** Use cases and ViewModels of the login area. */
val loginModule = module {
    // Factories give each ViewModel its own new use case instance.
    factory { GetUserLoggedUseCase(get()) }
    factory { GetSaveUserLoggedUseCase(get()) }
    viewModel { LoginViewModel(get(), get()) }
    viewModel { TutorialViewModel(get(), get(), get()) }
    viewModel { MainViewModel(get(), get()) }
}
