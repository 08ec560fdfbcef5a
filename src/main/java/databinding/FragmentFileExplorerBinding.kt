package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** fragment_file_explorer: the downloaded files (variable 77: its ViewModel). */
class FragmentFileExplorerBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 77) {
    @JvmField val addButton: View = root.findViewById(R.id.addButton)
    @JvmField val enrollmentButton: View = root.findViewById(R.id.enrollmentButton)
    @JvmField val emptyView: IncludeBinding = IncludeBinding(root.findViewById(R.id.emptyView))
}
