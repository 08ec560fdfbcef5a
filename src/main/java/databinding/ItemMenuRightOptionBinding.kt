/*
 * Binds one option of the user menu and its nested sub-menu: bind reads the RightUserMenuView
 * under variable 56 and writes only its title.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.RightUserMenuView
import pe.cubicol.android.nsfatima.R

/** item_menu_right_option: one option of the user menu and its sub-menu (variable 56: RightUserMenuView). */
abstract class ItemMenuRightOptionBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 56) {
    @JvmField val layoutOption: View = root.findViewById(R.id.layoutOption)
    @JvmField val selectedIndicator: View = root.findViewById(R.id.selectedIndicator)
    @JvmField val title: TextView = root.findViewById(R.id.title)
    /**
     * bind sets none of imgArrow, layoutSubMenu or rvSubMenu, so expanding the option and filling
     * its sub-menu list do not happen in bind. A null item leaves the previous option's title in
     * place.
     */
    @JvmField val imgArrow: ImageView = root.findViewById(R.id.imgArrow)
    @JvmField val layoutSubMenu: View = root.findViewById(R.id.layoutSubMenu)
    @JvmField val rvSubMenu: RecyclerView = root.findViewById(R.id.rvSubMenu)
}

class ItemMenuRightOptionBindingImpl(component: DataBindingComponent?, root: View) : ItemMenuRightOptionBinding(component, root) {
    override fun bind() {
        val item = value<RightUserMenuView>(56) ?: return
        title.text = item.title
    }
}
