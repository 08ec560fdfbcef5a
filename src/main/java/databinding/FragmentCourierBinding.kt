/*
 * Holds the courier list screen's views. No variable number is passed to BindingBase and bind is
 * not overridden, so nothing here sets listeners, adapters, refresh state or text; the views are
 * only found under root at construction.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import pe.cubicol.android.nsfatima.R

/** fragment_courier: the messages of a courier folder (CourierFragment). */
class FragmentCourierBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val btnMenu: View = root.findViewById(R.id.btnMenu)
    @JvmField val tvFolder: TextView = root.findViewById(R.id.tvFolder)
    @JvmField val btnDelete: View = root.findViewById(R.id.btnDelete)
    @JvmField val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
    @JvmField val rvEmails: RecyclerView = root.findViewById(R.id.rvEmails)
    @JvmField val tvEmpty: TextView = root.findViewById(R.id.tvEmpty)
    @JvmField val btnCompose: View = root.findViewById(R.id.btnCompose)
}
