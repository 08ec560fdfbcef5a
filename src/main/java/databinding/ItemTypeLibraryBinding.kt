package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.LibraryTypeView
import pe.cubicol.android.nsfatima.R

/** item_type_library: one type of book (variable 64: LibraryTypeView). */
class ItemTypeLibraryBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 64) {
    @JvmField val tvType: TextView = root.findViewById(R.id.tvType)
    // Own drawable state, so tinting one row's background does not tint the others.
    @JvmField val viewColor: View = root.findViewById<View>(R.id.viewColor).apply { background.mutate() }

    override fun bind() {
        val item = value<LibraryTypeView>(64) ?: return
        tvType.text = item.typeName
    }
}
