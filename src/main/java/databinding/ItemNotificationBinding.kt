/*
 * Binds one received push notification: the concrete class overrides bind itself, reading the
 * PushData under variable 60 and showing its title and, in description, its message. A null item
 * leaves both views unchanged.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.PushData
import pe.cubicol.android.nsfatima.R

/** item_notification: one received push notification (variable 60: PushData). */
class ItemNotificationBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 60) {
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val description: TextView = root.findViewById(R.id.description)

    override fun bind() {
        val item = value<PushData>(60) ?: return
        title.text = item.title
        description.text = item.message
    }
}
