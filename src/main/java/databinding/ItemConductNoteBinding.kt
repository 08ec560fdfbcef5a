package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** item_conduct_note: one conduct row of the report card (filled by qualification.ConductNoteAdapter). */
class ItemConductNoteBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val description: TextView = root.findViewById(R.id.description)
    @JvmField val note: TextView = root.findViewById(R.id.note)
}
