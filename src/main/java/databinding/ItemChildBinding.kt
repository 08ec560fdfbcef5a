/*
 * Binds one child of a family account: bind reads the LoginSonView under variable 35 and sets only
 * the child's name.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import de.hdodenhof.circleimageview.CircleImageView
import pe.com.priririo.cubicol.model.LoginSonView
import pe.cubicol.android.nsfatima.R

/** item_child: one child of a family account (variable 35: LoginSonView). */
abstract class ItemChildBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 35) {
    /**
     * bind sets none of container, avatar or selectedIndicator, so their image, background and
     * visibility stay as they were last set.
     */
    @JvmField val container: View = root.findViewById(R.id.container)
    @JvmField val avatar: CircleImageView = root.findViewById(R.id.avatar)
    @JvmField val name: TextView = root.findViewById(R.id.name)
    @JvmField val selectedIndicator: View = root.findViewById(R.id.selectedIndicator)
}

class ItemChildBindingImpl(component: DataBindingComponent?, root: View) : ItemChildBinding(component, root) {
    override fun bind() {
        val item = value<LoginSonView>(35) ?: return
        name.text = item.name
    }
}
