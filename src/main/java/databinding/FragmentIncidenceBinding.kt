package databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import pe.cubicol.android.nsfatima.R

/** fragment_incidence (variable 28: IncidenceViewModel). */
class FragmentIncidenceBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 28) {
    @JvmField val t: Button = root.findViewById(R.id.t)
    @JvmField val s: Button = root.findViewById(R.id.s)
    @JvmField val x: SwipeRefreshLayout = root.findViewById(R.id.x)
    @JvmField val u = IncludeBinding(root.findViewById(R.id.u))
}
