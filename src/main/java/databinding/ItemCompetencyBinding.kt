package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** item_competency: one competency of a course and its mark (filled by the summary dialog). */
class ItemCompetencyBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val tvName: TextView = root.findViewById(R.id.tvName)
    @JvmField val tvDescription: TextView = root.findViewById(R.id.tvDescription)
    @JvmField val tvNote: TextView = root.findViewById(R.id.tvNote)
}
