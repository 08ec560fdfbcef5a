/*
 * Binds one mail folder row of the courier menu: bind reads the MenuOptionView under variable 51
 * and sets only its title.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.MenuOptionView
import pe.cubicol.android.nsfatima.R

/** item_menu_courier: one mail folder of the courier menu (variable 51: MenuOptionView). */
abstract class ItemMenuCourierBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 51) {
    /**
     * bind gives no value to layoutBackground, selectedIndicator, iconBackground or imgIcon, so
     * the folder icon and selected look stay as last set on this row.
     */
    @JvmField val layoutBackground: View = root.findViewById(R.id.layoutBackground)
    @JvmField val selectedIndicator: View = root.findViewById(R.id.selectedIndicator)
    @JvmField val iconBackground: View = root.findViewById(R.id.iconBackground)
    @JvmField val imgIcon: ImageView = root.findViewById(R.id.imgIcon)
    @JvmField val title: TextView = root.findViewById(R.id.title)
}

class ItemMenuCourierBindingImpl(component: DataBindingComponent?, root: View) : ItemMenuCourierBinding(component, root) {
    override fun bind() {
        val item = value<MenuOptionView>(51) ?: return
        title.text = item.title
    }
}
