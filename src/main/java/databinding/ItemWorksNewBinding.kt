/*
 * Binds one attachment row in a single class: the name comes from the AttachRequestView under
 * variable 16, and the seek and download views are only looked up.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.AttachRequestView
import pe.cubicol.android.nsfatima.R

/** item_works_new: one attachment with preview and download (variable 16: AttachRequestView). */
class ItemWorksNewBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 16) {
    @JvmField val tvName: TextView = root.findViewById(R.id.tvName)
    @JvmField val seek: View = root.findViewById(R.id.seek)
    @JvmField val download: View = root.findViewById(R.id.download)

    override fun bind() {
        // With no item under 16, bind returns before any write.
        val item = value<AttachRequestView>(16) ?: return
        tvName.text = item.name
    }
}
