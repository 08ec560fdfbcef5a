/*
 * Attaches the ViewModel's sent-files and new-files adapters to their two lists. The title, the
 * content editor and the buttons are only looked up here.
 */
package databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.features.ui.virtual_classroom.makeHomework.MakeHomeworkViewModel
import pe.cubicol.android.nsfatima.R

/** fragment_make_homework: the student's homework to send (variable 57: MakeHomeworkViewModel). */
class FragmentMakeHomeworkBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 57) {
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    @JvmField val etContent: EditText = root.findViewById(R.id.etContent)
    @JvmField val rvSentFiles: RecyclerView = root.findViewById(R.id.rvSentFiles)
    @JvmField val rvNewFiles: RecyclerView = root.findViewById(R.id.rvNewFiles)
    @JvmField val btnAttach: View = root.findViewById(R.id.btnAttach)
    @JvmField val btnCancel: View = root.findViewById(R.id.btnCancel)
    @JvmField val btnSend: View = root.findViewById(R.id.btnSend)

    override fun bind() {
        val vm = value<MakeHomeworkViewModel>(57) ?: return
        // One identity check covers both lists, so rvNewFiles is rewired only when
        // sentFilesAdapter is a new instance. Each rewire also creates new layout managers for
        // both lists.
        if (rvSentFiles.adapter !== vm.sentFilesAdapter) {
            rvSentFiles.layoutManager = LinearLayoutManager(root.context)
            rvSentFiles.adapter = vm.sentFilesAdapter
            rvNewFiles.layoutManager = LinearLayoutManager(root.context)
            rvNewFiles.adapter = vm.newFilesAdapter
        }
    }
}
