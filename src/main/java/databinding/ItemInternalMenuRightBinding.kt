/*
 * Binds one sub-menu row of the user menu: bind reads the RightUserMenuView under variable 49 and
 * writes its title.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.RightUserMenuView
import pe.cubicol.android.nsfatima.R

/** item_internal_menu_right: one sub-menu row of the user menu (variable 49: RightUserMenuView). */
abstract class ItemInternalMenuRightBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 49) {
    /**
     * bind does not touch rowBackground or selectedIndicator, so bind alone never shows which row
     * is selected.
     */
    @JvmField val rowBackground: View = root.findViewById(R.id.rowBackground)
    @JvmField val selectedIndicator: View = root.findViewById(R.id.selectedIndicator)
    @JvmField val title: TextView = root.findViewById(R.id.title)
}

class ItemInternalMenuRightBindingImpl(component: DataBindingComponent?, root: View) : ItemInternalMenuRightBinding(component, root) {
    override fun bind() {
        val item = value<RightUserMenuView>(49) ?: return
        title.text = item.title
    }
}
