/*
 * Binds one attachment row: the abstract class finds the row, name and download views, and its
 * Impl writes the name of the AttachFilesView kept under variable 43.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.AttachFilesView
import pe.cubicol.android.nsfatima.R

/** item_read_attach_files: one attachment of a publication (variable 43: AttachFilesView). */
abstract class ItemReadAttachFilesBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 43) {
    @JvmField val itemLayout: View = root.findViewById(R.id.itemLayout)
    @JvmField val tvName: TextView = root.findViewById(R.id.tvName)
    @JvmField val downloadIcon: View = root.findViewById(R.id.downloadIcon)
}

class ItemReadAttachFilesBindingImpl(component: DataBindingComponent?, root: View) : ItemReadAttachFilesBinding(component, root) {
    override fun bind() {
        // With nothing set under 43 the row is left as it was, so a reused row keeps the previous
        // name; the row and the download icon get no listener here.
        val item = value<AttachFilesView>(43) ?: return
        tvName.text = item.name
    }
}
