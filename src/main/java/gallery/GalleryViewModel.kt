/*
 * Holds the gallery's LiveData and its two adapters, and forwards taps in the adapters to the
 * navigator. onPublishesResult either stores a fetched list or raises the failure flags.
 * loadPublishes reads the album adapter's current list to choose between the empty view and
 * opening an album. It selects the first album only when there is no valid selection.
 */
package gallery

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import app.adapters.AlbumAdapter
import app.adapters.PhotoAdapter
import config.AppConfig
import pe.com.priririo.cubicol.domain.usecase.publish.GetPublishUseCase
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.model.PublishView

/** The school's photo albums: the list of albums and the photos of the one opened. */
class GalleryViewModel(val getPublishUseCase: GetPublishUseCase, val appConfig: AppConfig) :
    BaseViewModel<GalleryNavigator>() {

    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()
    val publishes = MutableLiveData<List<PublishView>?>()
    val errorCause = MutableLiveData<Boolean?>()
    val loadFailed = MutableLiveData<Boolean?>()

    /**
     * Only taps that carry both an album and its cover reach the navigator; a null name becomes an
     * empty title.
     */
    val albumAdapter = AlbumAdapter(ArrayList()) { name, album, cover ->
        if (album != null && cover != null) navigator?.showAlbum(name ?: "", album, cover)
    }
    val photoAdapter = PhotoAdapter(ArrayList()) { position, photos -> navigator?.openPhotoDialog(position, photos) }

    fun onPublishesResult(result: Result<List<PublishView>>) {
        showLoading(false)
        // The loading indicator is turned off first, for success and failure alike; a failure
        // raises all three error flags.
        result.onSuccess { publishes.value = it }.onFailure {
            showErrorCause(true)
            errorCause.value = true
            loadFailed.value = true
        }
    }

    /** The albums are shown: the first one opens, unless one is open already; none means an empty gallery. */
    @SuppressLint("NotifyDataSetChanged")
    fun loadPublishes() {
        val albums = albumAdapter.list
        shouldShowEmptyView(albums.isEmpty())
        if (albums.isEmpty()) {
            loadFailed.value = true
        } else if (albumAdapter.selectedPosition !in albums.indices) {
            albumAdapter.selectedPosition = 0
            // Rebinds every row so the highlight moves to the first album.
            albumAdapter.notifyDataSetChanged()
            val first = albums[0]
            navigator?.showAlbum(first.title ?: "", first, first.portada)
        }
    }
}
