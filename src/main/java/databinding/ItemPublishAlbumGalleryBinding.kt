/*
 * Binds one page of the photo pager: bind reads the PublishesView under variable 30 and shows its
 * finalShowName, the same field the grid row uses.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.PublishesView
import pe.cubicol.android.nsfatima.R

/** item_publish_album_gallery: one page of the photo pager (variable 30: PublishesView). */
abstract class ItemPublishAlbumGalleryBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 30) {
    /**
     * bind never writes pageCounter; the page number is not taken from the item.
     */
    @JvmField val pageCounter: TextView = root.findViewById(R.id.pageCounter)
    @JvmField val showName: TextView = root.findViewById(R.id.showName)
}

class ItemPublishAlbumGalleryBindingImpl(component: DataBindingComponent?, root: View) :
    ItemPublishAlbumGalleryBinding(component, root) {
    override fun bind() {
        val photo = value<PublishesView>(30) ?: return
        showName.text = photo.finalShowName
    }
}
