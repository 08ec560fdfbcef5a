/*
 * Loads the student's incidents in viewModelScope and publishes each successful list twice: into
 * the adapter's backing list and to incidenceItems. Failures go to loadFailed. The mutable
 * LiveData stay private, and read-only views of them are exposed.
 */
package incidence

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.adapters.IncidentsAdapter
import config.AppConfig
import kotlinx.coroutines.launch
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.model.IncidenceView

/** The student's conduct incidents, loaded from the server (on start and on a pull). */
class IncidenceViewModel(private val api: SchoolApi, val appConfig: AppConfig) : BaseViewModel<IncidenceNavigator>() {
    val title = MutableLiveData<String>()
    private val items = MutableLiveData<List<IncidenceView>>()
    val incidenceItems: LiveData<List<IncidenceView>> = items
    private val failed = MutableLiveData<Throwable?>()
    val loadFailed: LiveData<Throwable?> = failed

    /**
     * The adapter is built on this list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private val shown = ArrayList<IncidenceView>()
    val adapter = IncidentsAdapter(shown)

    fun loadIncidences() {
        navigator?.setLoading(true)
        viewModelScope.launch {
            runCatching { api.incidents(appConfig.getStudentId()) }
                .onSuccess { list ->
                    shown.clear()
                    shown.addAll(list)
                    adapter.notifyDataSetChanged()
                    // An empty answer shows the empty view; any success also clears the error
                    // cause.
                    shouldShowEmptyView(list.isEmpty())
                    showErrorCause(false)
                    items.value = list
                }
                .onFailure {
                    showErrorCause(true)
                    // On failure the previous list stays shown and only the error is published.
                    failed.value = it
                }
            // The pull-to-refresh indicator stops after either outcome.
            setRefreshing(false)
        }
    }
}
