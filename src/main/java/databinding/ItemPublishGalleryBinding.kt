/*
 * Extends PublishItemBinding with one RecyclerView, galleryList, looked up once when the binding
 * is built, for a gallery post on the wall.
 */
package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import pe.cubicol.android.nsfatima.R

/** item_publish_gallery: a gallery post on the wall. */
class ItemPublishGalleryBinding(component: DataBindingComponent?, root: View) : PublishItemBinding(component, root) {
    @JvmField val galleryList: RecyclerView = root.findViewById(R.id.galleryList)
}
