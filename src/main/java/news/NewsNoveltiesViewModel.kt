/*
 * Holds the notifications list and its events. stateLiveData feeds listLiveData through a
 * mediator, so kept notifications can show first. loadAction runs the use case with a callback
 * such as LoadNewsCallback, whose success path reaches onNewsLoaded. That method stores the list
 * and sets listLiveData directly.
 */
package news

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.adapters.NotificationAdapter
import kotlinx.coroutines.CoroutineScope
import pe.com.priririo.cubicol.domain.usecase.wall.GetNotificationsUseCase
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.features.ui.news_novelties.NewsEvent
import pe.com.priririo.cubicol.model.PushData

/**
 * The user's notifications: those kept from last time ([stateLiveData], from [repository]) show at
 * once, then the school server's ([loadAction]) replace them.
 */
class NewsNoveltiesViewModel(
    private val notificationsUseCase: GetNotificationsUseCase,
    val repository: NewsRepository
) : BaseViewModel<NewsNavigator>() {

    val stateLiveData = MutableLiveData<List<PushData>?>()
    /**
     * A mediator copies its sources only while it has an active observer. Setting listLiveData
     * directly overrides the copied value without touching stateLiveData.
     */
    val listLiveData = MediatorLiveData<List<PushData>?>().apply { addSource(stateLiveData) { value = it } }
    val eventLiveData = MutableLiveData<NewsEvent>()
    val message = MutableLiveData<String?>()
    val notificationAdapter = NotificationAdapter(ArrayList()) { push -> getNavigator()?.onPushSelected(push) }

    fun loadAction(scope: CoroutineScope, params: Any, callback: (Result<List<PushData>>) -> Unit) =
        notificationsUseCase(scope, params, callback)

    fun onNewsLoaded(list: List<PushData>) {
        // The list is saved before it is shown, so the next opening can read it from the
        // repository.
        repository.save(list)
        listLiveData.value = list
    }

    fun showMessage(text: String) {
        message.value = text
    }

    /** Leaves the notifications for the school wall. */
    fun openWall() {
        // Only posts LoadNews; the screen's observer of eventLiveData performs the move.
        eventLiveData.value = NewsEvent.LoadNews
    }
}
