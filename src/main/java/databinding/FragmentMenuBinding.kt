/*
 * Looks up the drawer's user labels, its children title and its two lists under root at
 * construction. With no variable number and no bind override, nothing here sets text, adapters or
 * visibility.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import pe.cubicol.android.nsfatima.R

/** fragment_menu: the user menu drawer (the user, a family's children, the menu tree). */
class FragmentMenuBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val userName: TextView = root.findViewById(R.id.userName)
    @JvmField val userEmail: TextView = root.findViewById(R.id.userEmail)
    @JvmField val childrenTitle: TextView = root.findViewById(R.id.childrenTitle)
    @JvmField val rvChildren: RecyclerView = root.findViewById(R.id.rvChildren)
    @JvmField val rvMenu: RecyclerView = root.findViewById(R.id.rvMenu)
}
