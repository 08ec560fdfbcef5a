package pe.com.priririo.cubicol.features.ui.publish

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import config.AppConfig
import kotlinx.coroutines.flow.MutableStateFlow
import pe.com.priririo.cubicol.domain.usecase.wall.GetWallFileUseCase
import pe.com.priririo.cubicol.domain.usecase.wall.GetWallUseCase
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.model.AttachFilesView
import pe.com.priririo.cubicol.model.PublishView
import okhttp3.ResponseBody

/**
 * The school wall: its posts (the first page from [publishUseCase], further pages from [loadPublish]),
 * the header of the signed-in user, and the attachments the user opens.
 */
class PublishViewModel(
    val publishUseCase: GetWallUseCase,
    private val fileUseCase: GetWallFileUseCase,
    val appConfig: AppConfig
) : BaseViewModel<PublishNavigator>() {

    /** The posts the wall shows. */
    val publishLiveData = MutableLiveData<List<PublishView>?>()
    /** The first page (publishUseCase's answer). */
    val responseLiveData = MutableLiveData<List<PublishView>?>()
    /** The page loadPublish asked for. */
    val listLiveData = MutableLiveData<List<PublishView>?>()
    val errorLiveData = MutableLiveData<String?>()
    val attachLiveData = MutableLiveData<ResponseBody?>()
    /** The spinner under the list (next page, attachment copy). */
    val loadingBG = MutableStateFlow(false)

    val firstNameDisplay = MutableLiveData<String>()
    val userDisplay = MutableLiveData<String>()
    val idCodeDisplay = MutableLiveData<String>()
    val sedeDisplay = MutableLiveData<String>()
    val turnDisplay = MutableLiveData<String>()

    /** Shows or hides the spinner under the list; callable from any thread. */
    fun showLoadingBG(show: Boolean) {
        loadingBG.value = show
    }

    fun onPublishResult(result: Result<List<PublishView>>) {
        result.onSuccess { responseLiveData.value = it }
            .onFailure { errorLiveData.value = "No se pudo cargar el muro: ${it.message}" }
    }

    /** Loads the newest [size] posts (a pull to refresh or the next page). */
    fun loadPublish(size: Int) {
        showLoadingBG(true)
        publishUseCase(viewModelScope, size) { result ->
            showLoadingBG(false)
            result.onSuccess { listLiveData.value = it }
                .onFailure { errorLiveData.value = "No se pudo cargar el muro: ${it.message}" }
        }
    }

    /** Pull to refresh: the posts already shown are loaded again. */
    fun refresh(size: Int) {
        setRefreshing(true)
        loadPublish(size)
    }

    /** Fetches an attached file; the wall copies it and opens it (attachLiveData). */
    fun downloadAttach(file: AttachFilesView) {
        showLoadingBG(true)
        fileUseCase(viewModelScope, file.name) { result ->
            showLoadingBG(false)
            result.onSuccess { attachLiveData.value = it }
                .onFailure { errorLiveData.value = "No se pudo descargar ${file.name}" }
        }
    }

    fun openNews() = getNavigator()?.navigateToNovelties()

    fun openMenu() = getNavigator()?.showMainMenu()
}
