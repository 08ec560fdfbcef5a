package pe.com.priririo.cubicol.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pe.com.priririo.cubicol.features.ui.main.MainViewModel

/** Use cases and ViewModels of the login area. */
val loginModule = module {
    viewModel { MainViewModel(get()) }
}
