/*
 * Registers the wall area with Koin: three use cases and a repository as factories, and three
 * ViewModels that receive them by type.
 */
package pe.com.priririo.cubicol.di

import pe.com.priririo.cubicol.features.ui.publish.PublishViewModel
import gallery.GalleryViewModel
import news.NewsNoveltiesViewModel
import news.NewsRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pe.com.priririo.cubicol.domain.usecase.wall.GetNotificationsUseCase
import pe.com.priririo.cubicol.domain.usecase.wall.GetWallFileUseCase
import pe.com.priririo.cubicol.domain.usecase.wall.GetWallUseCase

/** Use cases and ViewModels of the wall area. */
val wallModule = module {
    // GetWallUseCase and GetNotificationsUseCase each take two resolved dependencies, while the
    // file use case and the repository take one.
    factory { GetWallUseCase(get(), get()) }
    factory { GetWallFileUseCase(get()) }
    factory { GetNotificationsUseCase(get(), get()) }
    factory { NewsRepository(get()) }
    viewModel { PublishViewModel(get(), get(), get()) }
    viewModel { NewsNoveltiesViewModel(get(), get()) }
    viewModel { GalleryViewModel(get(), get()) }
}
