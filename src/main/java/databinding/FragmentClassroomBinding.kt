package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import pe.cubicol.android.nsfatima.R

/** fragment_classroom: periods and courses of the virtual classroom (variable 6: ClassroomViewModel). */
abstract class FragmentClassroomBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 6) {
    @JvmField val rvPeriods: RecyclerView = root.findViewById(R.id.rvPeriods)
    @JvmField val emptyView: IncludeBinding = IncludeBinding(root.findViewById(R.id.emptyView))
}

class FragmentClassroomBinding2(component: DataBindingComponent?, root: View) : FragmentClassroomBinding(component, root)
