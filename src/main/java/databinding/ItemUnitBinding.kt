/*
 * Binds one unit card: the abstract class finds the card, icon and name, and its Impl fills the
 * name from the UnitView under variable 65.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.google.android.material.card.MaterialCardView
import pe.com.priririo.cubicol.model.UnitView
import pe.cubicol.android.nsfatima.R

/** item_unit: one unit card (variable 65: UnitView). */
abstract class ItemUnitBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 65) {
    @JvmField val unitCard: MaterialCardView = root.findViewById(R.id.unitCard)
    @JvmField val unitIcon: ImageView = root.findViewById(R.id.unitIcon)
    @JvmField val tvName: TextView = root.findViewById(R.id.tvName)
}

class ItemUnitBindingImpl(component: DataBindingComponent?, root: View) : ItemUnitBinding(component, root) {
    override fun bind() {
        // Only the name comes from the item; the card and icon are not styled here, and with no
        // UnitView set the previous name stays.
        val item = value<UnitView>(65) ?: return
        tvName.text = item.name
    }
}
