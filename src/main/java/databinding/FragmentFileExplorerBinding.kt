/*
 * Holds the file explorer's views and, on each bind, sets the file list's adapter to the one
 * exposed by the variable-77 ViewModel.
 */
package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import explorer.FileExplorerViewModel
import pe.cubicol.android.nsfatima.R

/** fragment_file_explorer: the downloaded files (variable 77: its ViewModel, whose list it shows). */
class FragmentFileExplorerBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 77) {
    @JvmField val addButton: View = root.findViewById(R.id.addButton)
    @JvmField val enrollmentButton: View = root.findViewById(R.id.enrollmentButton)
    @JvmField val emptyView: IncludeBinding = IncludeBinding(root.findViewById(R.id.emptyView))
    @JvmField val fileList: RecyclerView = root.findViewById(R.id.fileList)

    override fun bind() {
        // If the ViewModel or its adapter is null, the elvis return leaves fileList's current
        // adapter untouched.
        fileList.adapter = value<FileExplorerViewModel>(77)?.adapter ?: return
    }
}
