/*
 * Exposes the photo dialog's menu and close buttons and the RecyclerView that pages through the
 * photos. Nothing is bound, so the dialog fills them itself.
 */
package databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import pe.cubicol.android.nsfatima.R

/** dialog_fragment_photo: the photos of an album, one a page (gallery.GalleryDialog). */
class DialogFragmentPhotoBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val menuButton: Button = root.findViewById(R.id.menuButton)
    @JvmField val closeButton: Button = root.findViewById(R.id.closeButton)
    @JvmField val photoPager: RecyclerView = root.findViewById(R.id.photoPager)
}
