/*
 * Binds one online exam row in a single class: it finds the title, description and date views and
 * copies the three matching fields of the VirtualExamView under variable 66.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.VirtualExamView
import pe.cubicol.android.nsfatima.R

/** item_virtual_exam: one online exam (variable 66: VirtualExamView). */
class ItemVirtualExamBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 66) {
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val description: TextView = root.findViewById(R.id.description)
    @JvmField val date: TextView = root.findViewById(R.id.date)

    override fun bind() {
        // Without an item under 66 nothing is written, so a reused row shows the previous exam.
        val item = value<VirtualExamView>(66) ?: return
        title.text = item.title
        description.text = item.description
        date.text = item.date
    }
}
