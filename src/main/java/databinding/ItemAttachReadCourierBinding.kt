/*
 * Shows one attachment of a read message. bind() copies the CourierAttachView's name into tvName,
 * while the preview and attach views are only looked up here.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.CourierAttachView
import pe.cubicol.android.nsfatima.R

/** item_attach_read_courier: one attachment of a read message (variable 29: CourierAttachView). */
class ItemAttachReadCourierBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 29) {
    @JvmField val tvName: TextView = root.findViewById(R.id.tvName)
    @JvmField val viewPreview: View = root.findViewById(R.id.viewPreview)
    @JvmField val viewAttach: View = root.findViewById(R.id.viewAttach)

    override fun bind() {
        // Without a CourierAttachView, tvName is left unchanged.
        val item = value<CourierAttachView>(29) ?: return
        tvName.text = item.name
    }
}
