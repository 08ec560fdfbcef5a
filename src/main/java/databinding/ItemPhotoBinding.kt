/*
 * Binds one gallery grid photo: the concrete class overrides bind itself, reading the
 * PublishesView under variable 59 and showing its finalShowName. No image is loaded here.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.PublishesView
import pe.cubicol.android.nsfatima.R

/** item_photo: one photo of the gallery grid (variable 59: PublishesView). */
class ItemPhotoBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 59) {
    @JvmField val showName: TextView = root.findViewById(R.id.showName)

    override fun bind() {
        val photo = value<PublishesView>(59) ?: return
        showName.text = photo.finalShowName
    }
}
