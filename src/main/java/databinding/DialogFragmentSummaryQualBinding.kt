/*
 * Exposes the grade summary dialog's course and period labels, an empty-state label, the
 * competency list and a close button. Nothing is bound, so the dialog fills and shows them itself.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import pe.cubicol.android.nsfatima.R

/** dialog_fragment_summary_qual: the summary of a report card grade (filled by summary.SummaryQualificationDialogFragment). */
class DialogFragmentSummaryQualBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val tvCourse: TextView = root.findViewById(R.id.tvCourse)
    @JvmField val tvPeriod: TextView = root.findViewById(R.id.tvPeriod)
    @JvmField val tvEmpty: TextView = root.findViewById(R.id.tvEmpty)
    @JvmField val rvCompetencies: RecyclerView = root.findViewById(R.id.rvCompetencies)
    @JvmField val btnClose: View = root.findViewById(R.id.btnClose)
}
