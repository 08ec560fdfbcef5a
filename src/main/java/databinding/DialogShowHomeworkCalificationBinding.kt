/*
 * Exposes the rubric dialog's title, subtitle, rubric list and close button. No variable is bound,
 * so the dialog sets the texts and the list's adapter.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import pe.cubicol.android.nsfatima.R

/** dialog_show_homework_calification: the rubric of an exercise (its rows are set by the dialog). */
class DialogShowHomeworkCalificationBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    @JvmField val tvSubtitle: TextView = root.findViewById(R.id.tvSubtitle)
    @JvmField val rvRubrics: RecyclerView = root.findViewById(R.id.rvRubrics)
    @JvmField val btnClose: View = root.findViewById(R.id.btnClose)
}
