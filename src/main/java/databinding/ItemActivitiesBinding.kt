/*
 * Shows one activity row. The abstract class looks up the title view, and the Impl's bind() copies
 * the MyActivityView's title into it.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.MyActivityView
import pe.cubicol.android.nsfatima.R

/** item_activities: one activity (variable 53: MyActivityView). */
abstract class ItemActivitiesBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 53) {
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tvTitle)
}

class ItemActivitiesBindingImpl(component: DataBindingComponent?, root: View) : ItemActivitiesBinding(component, root) {
    override fun bind() {
        // Without a MyActivityView, the title keeps its previous text, which matters when a
        // recycled row is bound again.
        val item = value<MyActivityView>(53) ?: return
        tvTitle.text = item.title
    }
}
