/*
 * Binds one exam attempt: the abstract class finds the title, date, points and result button, and
 * its Impl copies the attempt's title, date and points from the VirtualExamAttemptView under
 * variable 67.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.VirtualExamAttemptView
import pe.cubicol.android.nsfatima.R

/** item_virtual_exam_multiple_attempt: one attempt at an exam (variable 67: VirtualExamAttemptView). */
abstract class ItemVirtualExamMultipleAttemptBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 67) {
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val date: TextView = root.findViewById(R.id.date)
    @JvmField val pointsView: TextView = root.findViewById(R.id.pointsView)
    @JvmField val resultButton: View = root.findViewById(R.id.resultButton)
}

class ItemVirtualExamMultipleAttemptBindingImpl(component: DataBindingComponent?, root: View) : ItemVirtualExamMultipleAttemptBinding(component, root) {
    override fun bind() {
        // With no attempt set, the row keeps its old texts; resultButton gets no listener here, so
        // opening the result is wired by the code holding the binding.
        val item = value<VirtualExamAttemptView>(67) ?: return
        title.text = item.title
        date.text = item.date
        pointsView.text = item.points
    }
}
