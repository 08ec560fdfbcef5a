/*
 * Binds one period tab: bind reads the PeriodView under variable 84 and writes its name into
 * tvPeriod.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.PeriodView
import pe.cubicol.android.nsfatima.R

/** item_period: one period tab (variable 84: PeriodView). */
abstract class ItemPeriodBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 84) {
    @JvmField val tvPeriod: TextView = root.findViewById(R.id.tvPeriod)
    /**
     * bind does not set viewIndicator, so which tab shows as selected is not decided here.
     */
    @JvmField val viewIndicator: View = root.findViewById(R.id.viewIndicator)
}

class ItemPeriodBindingImpl(component: DataBindingComponent?, root: View) : ItemPeriodBinding(component, root) {
    override fun bind() {
        val item = value<PeriodView>(84) ?: return
        tvPeriod.text = item.name
    }
}
