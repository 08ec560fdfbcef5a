/*
 * Shows one gallery album. bind() writes the PublishView's title into the title text, while the
 * card and color views are only looked up.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.google.android.material.card.MaterialCardView
import pe.com.priririo.cubicol.model.PublishView
import pe.cubicol.android.nsfatima.R

/** item_album: one album of the gallery (variable 46: PublishView). */
class ItemAlbumBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 46) {
    @JvmField val cardView: MaterialCardView = root.findViewById(R.id.cardView)
    @JvmField val colorView: View = root.findViewById(R.id.colorView)
    @JvmField val title: TextView = root.findViewById(R.id.title)

    override fun bind() {
        // With no PublishView set, bind() returns and the title is left unchanged.
        val album = value<PublishView>(46) ?: return
        title.text = album.title
    }
}
