/*
 * Adds join and detail buttons to a wall post; the title and date, and filling them from the item,
 * come from PublishItemBinding, and the buttons get no text or listener here.
 */
package databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** item_publish_online_class: an online class post on the wall. */
class ItemPublishOnlineClassBinding(component: DataBindingComponent?, root: View) : PublishItemBinding(component, root) {
    @JvmField val joinButton: Button = root.findViewById(R.id.joinButton)
    @JvmField val detailButton: Button = root.findViewById(R.id.detailButton)
}
