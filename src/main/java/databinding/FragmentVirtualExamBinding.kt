/*
 * Binds the exams screen's two lists to a VirtualExamViewModel. The abstract class looks up the
 * views, and the Impl's bind() plugs the ViewModel's period and exam adapters into them.
 */
package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import exam.VirtualExamViewModel
import pe.cubicol.android.nsfatima.R

/** fragment_virtual_exam: periods and exams (variable 118: its ViewModel, whose lists it shows). */
abstract class FragmentVirtualExamBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 118) {
    @JvmField val headerSection: View = root.findViewById(R.id.headerSection)
    @JvmField val backButton: View = root.findViewById(R.id.backButton)
    @JvmField val nextButton: View = root.findViewById(R.id.nextButton)
    @JvmField val periodList: RecyclerView = root.findViewById(R.id.periodList)
    @JvmField val examList: RecyclerView = root.findViewById(R.id.examList)
}

class FragmentVirtualExamBindingImpl(component: DataBindingComponent?, root: View) : FragmentVirtualExamBinding(component, root) {
    override fun bind() {
        // Runs on every bind that has a ViewModel and sets no layout managers. When no
        // VirtualExamViewModel is set, nothing happens.
        val viewModel = value<VirtualExamViewModel>(118) ?: return
        periodList.adapter = viewModel.periodAdapter
        examList.adapter = viewModel.examAdapter
    }
}
