/*
 * Registers the courier area with Koin: ten use cases as factories, each built from one resolved
 * dependency, and four ViewModels that receive them by type. The message, contact, move, save and
 * attachment use cases take a SchoolApi, so the loaded modules must provide one.
 */
package pe.com.priririo.cubicol.di

import app.forum.ShowCommentsViewModel
import courier.ComposeReplyViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pe.com.priririo.cubicol.domain.usecase.courier.GetCourierContactsUseCase
import pe.com.priririo.cubicol.domain.usecase.courier.GetCourierDeleteAttachUseCase
import pe.com.priririo.cubicol.domain.usecase.courier.GetCourierMessagesUseCase
import pe.com.priririo.cubicol.domain.usecase.courier.GetCourierMoveMessageUseCase
import pe.com.priririo.cubicol.domain.usecase.courier.GetCourierReadUseCase
import pe.com.priririo.cubicol.domain.usecase.courier.GetCourierSaveMessageUseCase
import pe.com.priririo.cubicol.domain.usecase.courier.GetCourierUploadAttachUseCase
import pe.com.priririo.cubicol.domain.usecase.downloadFiles.GetDownloadFileUseCase
import pe.com.priririo.cubicol.domain.usecase.forumAnswer.GetForumAddCommentUseCase
import pe.com.priririo.cubicol.domain.usecase.forumAnswer.GetForumAnswerUseCase
import pe.com.priririo.cubicol.features.ui.courier.CourierViewModel
import courier.CourierReadViewModel

/** Use cases and ViewModels of the courier area. */
val courierModule = module {
    // Because these are factories, no two ViewModels share a use case instance.
    factory { GetCourierMessagesUseCase(get()) }
    factory { GetCourierReadUseCase(get()) }
    factory { GetCourierContactsUseCase(get()) }
    factory { GetCourierSaveMessageUseCase(get()) }
    factory { GetCourierDeleteAttachUseCase(get()) }
    factory { GetCourierMoveMessageUseCase(get()) }
    factory { GetCourierUploadAttachUseCase(get()) }
    factory { GetDownloadFileUseCase(get()) }
    factory { GetForumAnswerUseCase(get()) }
    factory { GetForumAddCommentUseCase(get()) }
    viewModel { CourierViewModel(get(), get(), get()) }
    // androidContext() returns the Context given to Koin at start-up. If none was given, resolving
    // this ViewModel fails.
    viewModel { CourierReadViewModel(get(), get(), get(), get(), androidContext()) }
    // Each of the six get() calls is matched by its parameter type, not by the order of the
    // factories above.
    viewModel { ComposeReplyViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { ShowCommentsViewModel(get(), get(), get(), get()) }
}
