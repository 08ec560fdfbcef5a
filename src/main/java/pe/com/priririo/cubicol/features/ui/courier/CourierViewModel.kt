/*
 * Keeps the current folder so that refresh and moveToTrash reload the same one. Results come back
 * through the use cases' callbacks and are exposed as LiveData: the message list and one-time
 * notices, on top of BaseViewModel's loading, refresh, empty and error states.
 */
package pe.com.priririo.cubicol.features.ui.courier

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import config.AppConfig
import pe.com.priririo.cubicol.domain.entity.courier.move.CourierMoveMessageRequest
import pe.com.priririo.cubicol.domain.usecase.courier.GetCourierMessagesUseCase
import pe.com.priririo.cubicol.domain.usecase.courier.GetCourierMoveMessageUseCase
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.features.base.Event
import pe.com.priririo.cubicol.model.EmailView

/** The messages of a courier folder (0 all but the trash, 1 inbox, 2 sent, 3 drafts, 4 trash). */
class CourierViewModel(
    private val messagesUseCase: GetCourierMessagesUseCase,
    private val moveMessageUseCase: GetCourierMoveMessageUseCase,
    val preferences: AppConfig
) : BaseViewModel<Any>() {

    val emails = MutableLiveData<List<EmailView>>()
    val notice = MutableLiveData<Event<String>>()
    var folder = 0
        private set

    fun loadFolder(folder: Int) {
        this.folder = folder
        // The loading view is shown only when no pull-to-refresh is under way, so the two
        // indicators never show together.
        showLoading(!getRefreshing())
        messagesUseCase(viewModelScope, GetCourierMessagesUseCase.Params(preferences.getUserId(), folder)) { result ->
            showLoading(false)
            setRefreshing(false)
            result.onSuccess {
                emails.value = it
                shouldShowEmptyView(it.isEmpty())
            }.onFailure {
                // On failure the previous list stays as it was; only the error state and a notice
                // are set.
                showErrorCause(true)
                notice.value = Event("No se pudieron cargar los mensajes")
            }
        }
    }

    fun refresh() {
        setRefreshing(true)
        loadFolder(folder)
    }

    /** Moves the messages to the trash (folder 4), then shows the folder again. */
    fun moveToTrash(messages: List<EmailView>) {
        // An empty selection sends no request.
        if (messages.isEmpty()) return
        // A message with no id is sent with an empty id.
        val requests = ArrayList(messages.map { CourierMoveMessageRequest(it.id ?: "") })
        // The move is from the current folder, as a string, to "4".
        val params = GetCourierMoveMessageUseCase.Params(preferences.getToken(), requests, folder.toString(), "4")
        moveMessageUseCase(viewModelScope, params) { result ->
            notice.value = Event(result.getOrElse { it.message ?: "No se pudo mover el mensaje" })
            // The folder is reloaded after either outcome.
            loadFolder(folder)
        }
    }
}
