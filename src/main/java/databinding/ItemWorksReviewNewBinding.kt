/*
 * Binds one reviewed file: the name of the AttachFilesView under variable 15 goes to tvName, while
 * previewButton and fileButton are only looked up for their owner.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.AttachFilesView
import pe.cubicol.android.nsfatima.R

/** item_works_review_new: one file with preview and download (variable 15: AttachFilesView). */
class ItemWorksReviewNewBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 15) {
    @JvmField val tvName: TextView = root.findViewById(R.id.tvName)
    @JvmField val previewButton: View = root.findViewById(R.id.previewButton)
    @JvmField val fileButton: View = root.findViewById(R.id.fileButton)

    override fun bind() {
        // The item must be set under 15, not under the 43 that item_read_attach_files uses for the
        // same type; otherwise bind returns with nothing changed.
        val item = value<AttachFilesView>(15) ?: return
        tvName.text = item.name
    }
}
