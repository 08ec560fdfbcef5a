/*
 * Only looks up the folders list under root; nothing here sets its adapter or layout manager.
 */
package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import pe.cubicol.android.nsfatima.R

/** fragment_menu_courier: the courier folders drawer. */
class FragmentMenuCourierBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val rvFolders: RecyclerView = root.findViewById(R.id.rvFolders)
}
