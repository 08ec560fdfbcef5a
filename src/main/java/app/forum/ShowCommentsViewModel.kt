/*
 * handleForumAnswer turns a loaded result into forumAnswers with every file's URL filled in, post
 * sends a comment or an answer through the use case, and handleDownloadFile passes a downloaded
 * body on. Adapter taps and user messages reach the screen through navigator.
 */
package app.forum

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import config.AppConfig
import okhttp3.ResponseBody
import pe.com.priririo.cubicol.domain.usecase.downloadFiles.GetDownloadFileUseCase
import pe.com.priririo.cubicol.domain.usecase.forumAnswer.GetForumAddCommentUseCase
import pe.com.priririo.cubicol.domain.usecase.forumAnswer.GetForumAnswerUseCase
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.model.AttachRequestView
import pe.com.priririo.cubicol.model.ForumCommentView

/**
 * The forum of an exercise: its comments (with answers and files, each file's preview being its
 * address on the school's server), posting a comment or an answer with files, downloading a file.
 */
class ShowCommentsViewModel(
    val getForumAnswerUseCase: GetForumAnswerUseCase,
    private val addCommentUseCase: GetForumAddCommentUseCase,
    val getDownloadFileUseCase: GetDownloadFileUseCase,
    val preferences: AppConfig
) : BaseViewModel<ForumActions>() {

    val forumAnswers = MutableLiveData<List<ForumCommentView>?>()
    val commentsData = MutableLiveData<List<ForumCommentView>?>()
    /**
     * comments exposes commentsData read-only, not forumAnswers.
     */
    val comments: LiveData<List<ForumCommentView>?> = commentsData

    /**
     * Adapters are made once with empty lists and forward each tap to navigator.
     */
    val commentAdapter = CommentAdapter(
        ArrayList(),
        { position, comment -> navigator?.onReplyClicked(position, comment) },
        { file -> navigator?.onDownloadClicked(file) },
        { url -> navigator?.showPreview(url) }
    )
    val attachAdapter = ForumAttachAdapter(ArrayList()) { file, position -> navigator?.onAttachmentRemoved(file, position) }

    fun handleForumAnswer(result: Result<List<ForumCommentView>>) {
        // The base without trailing slashes, plus "/files/", plus the encoded attach name: base
        // "x/" and attach "a b.pdf" give "x/files/a%20b.pdf".
        val base = preferences.getBaseUrl().trimEnd('/') + "/files/"
        // Recursing into replies gives answers at every depth their URLs; null files or replies
        // stay null.
        fun ForumCommentView.withUrls(): ForumCommentView = copy(
            files = files?.map { it.copy(fileUrl = base + Uri.encode(it.attach.orEmpty())) },
            replies = replies?.map { it.withUrls() }
        )
        result.onSuccess { list -> forumAnswers.value = list.map { it.withUrls() } }
            .onFailure {
                // On failure the list becomes empty, not null, and the screen is told.
                forumAnswers.value = emptyList()
                navigator?.showMessage("No se pudieron cargar los comentarios")
            }
    }

    /**
     * A top-level comment is a post with an empty parent id and no position.
     */
    fun addComment(idPublish: String, classroom: String, course: String, group: String, period: String,
                   comment: String, files: List<String>?) =
        post("", idPublish, classroom, course, group, period, comment, files, null)

    fun addReplyToComment(commentId: String, idPublish: String, classroom: String, course: String, group: String,
                          period: String, comment: String, files: List<String>?, position: Int?) =
        post(commentId, idPublish, classroom, course, group, period, comment, files, position)

    private fun post(parentId: String, idPublish: String, classroom: String, course: String, group: String,
                     period: String, comment: String, files: List<String>?, position: Int?) {
        // Refuses a post with only whitespace and no files before any request or loader.
        if (comment.isBlank() && files.isNullOrEmpty()) {
            navigator?.showMessage("Escriba un comentario")
            return
        }
        showLoading(true)
        // Only the first word of the user name is sent; a name without spaces goes whole.
        val params = GetForumAddCommentUseCase.Params(
            preferences.getUserId(), preferences.getUserName().substringBefore(" "), idPublish, classroom, course, group, period,
            comment, parentId, files
        )
        // The loader goes off first, on success and failure alike.
        addCommentUseCase(viewModelScope, params) { result ->
            showLoading(false)
            result.onSuccess {
                // The message depends on whether a parent id was given.
                navigator?.onCommentAdded(if (parentId.isEmpty()) "Comentario publicado" else "Respuesta publicada", it, position)
            }.onFailure { navigator?.showMessage("No se pudo publicar el comentario") }
        }
    }

    /**
     * Turns the loader off whatever the result.
     */
    fun handleDownloadFile(result: Result<ResponseBody>) {
        showLoading(false)
        result.onSuccess { navigator?.saveDownloadedFile(it) }
            .onFailure { navigator?.showMessage("No se pudo descargar el archivo") }
    }
}
