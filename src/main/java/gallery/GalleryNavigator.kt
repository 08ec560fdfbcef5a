package gallery

import pe.com.priririo.cubicol.model.PublishView
import pe.com.priririo.cubicol.model.PublishesView

/** The gallery screen, as its ViewModel and adapters see it. */
interface GalleryNavigator {
    fun showAlbum(name: String, photos: PublishView, album: PublishesView)
    fun openPhotoDialog(position: Int, list: List<PublishesView>)
    fun clickFirstItem()
}
