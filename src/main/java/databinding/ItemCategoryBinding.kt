package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.CategoryView
import pe.cubicol.android.nsfatima.R

/** item_category: one session chip (variable 34: CategoryView). */
abstract class ItemCategoryBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 34) {
    @JvmField val txtName: TextView = root.findViewById(R.id.txtName)
    // Own drawable state, so tinting one row's background does not tint the others.
    @JvmField val viewBackground: View = root.findViewById<View>(R.id.viewBackground).apply { background.mutate() }
}

class ItemCategoryBindingImpl(component: DataBindingComponent?, root: View) : ItemCategoryBinding(component, root) {
    override fun bind() {
        val item = value<CategoryView>(34) ?: return
        txtName.text = item.name
    }
}
