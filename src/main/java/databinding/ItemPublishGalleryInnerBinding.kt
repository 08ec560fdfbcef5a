/*
 * Holds the four views of one gallery tile, each looked up once in root when the binding is built,
 * and passes variable id 47 to BindingBase.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** item_publish_gallery_inner: one tile of a wall gallery mosaic (variable 47: PublishesView). */
abstract class ItemPublishGalleryInnerBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 47) {
    @JvmField val photo: ImageView = root.findViewById(R.id.photo)
    @JvmField val topDivider: View = root.findViewById(R.id.topDivider)
    @JvmField val overlay: FrameLayout = root.findViewById(R.id.overlay)
    @JvmField val countText: TextView = root.findViewById(R.id.countText)
}

/**
 * Overrides nothing, so no code here reads variable 47 into photo, overlay or countText; filling
 * the tile is left to whoever holds these fields.
 */
class ItemPublishGalleryInnerBindingImpl(component: DataBindingComponent?, root: View) :
    ItemPublishGalleryInnerBinding(component, root)
