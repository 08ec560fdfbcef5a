/*
 * Handles the result of a notification load. It always hides loading, then either hands the list
 * to onNewsLoaded or, on failure, stops refreshing, shows the error cause and posts a message
 * event.
 */
package news

import pe.com.priririo.cubicol.features.ui.news_novelties.NewsEvent
import pe.com.priririo.cubicol.model.PushData

/** The school server's notifications arrived (or could not be had). */
class LoadNewsCallback(private val viewModel: NewsNoveltiesViewModel) : (Result<List<PushData>>) -> Unit {
    override fun invoke(result: Result<List<PushData>>) {
        viewModel.showLoading(false)
        result.onSuccess { viewModel.onNewsLoaded(it) }.onFailure {
            // Cleared only on failure here. On success, refreshing is left to onNewsLoaded's
            // callers.
            viewModel.setRefreshing(false)
            viewModel.showErrorCause(true)
            viewModel.eventLiveData.value = NewsEvent.Message("No se pudieron cargar las notificaciones")
        }
    }
}
