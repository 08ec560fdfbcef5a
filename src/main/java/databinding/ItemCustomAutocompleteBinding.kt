/*
 * Binds one contact suggestion: the contact property reads and writes variable 39, and bind reads
 * it back to put the name in tvName and the user in tvUser.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.CourierContactsView
import pe.cubicol.android.nsfatima.R

/** item_custom_autocomplete: one contact suggestion (variable 39, `contact`: CourierContactsView). */
abstract class ItemCustomAutocompleteBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 39) {
    @JvmField val tvName: TextView = root.findViewById(R.id.tvName)
    @JvmField val tvUser: TextView = root.findViewById(R.id.tvUser)

    /**
     * Both getter and setter use id 39, the same id passed to the base constructor. A null contact
     * makes bind return without touching either view.
     */
    var contact: CourierContactsView?
        get() = value(39)
        set(value) {
            setVariable(39, value)
        }
}

class ItemCustomAutocompleteBindingImpl(component: DataBindingComponent?, root: View) : ItemCustomAutocompleteBinding(component, root) {
    override fun bind() {
        val item = contact ?: return
        tvName.text = item.name
        tvUser.text = item.user
    }
}
