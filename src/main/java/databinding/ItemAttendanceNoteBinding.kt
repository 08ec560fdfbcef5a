/*
 * Shows one row of the yearly attendance. The abstract class looks up a color view, two texts and
 * four cells with their texts. The Impl's bind() copies the AttendanceAnnualView's four values, in
 * order, into the four cell texts.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.AttendanceAnnualView
import pe.cubicol.android.nsfatima.R

/** item_attendance_note: one row of the yearly attendance (variable 2: AttendanceAnnualView). */
abstract class ItemAttendanceNoteBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 2) {
    @JvmField val colorView: View = root.findViewById(R.id.colorView)
    @JvmField val statusText: TextView = root.findViewById(R.id.statusText)
    @JvmField val textView: TextView = root.findViewById(R.id.textView)
    /**
     * Cells n1 to n4 pair with n1Text to n4Text; only the texts are set in this binding.
     */
    @JvmField val n1Cell: View = root.findViewById(R.id.n1Cell)
    @JvmField val n2Cell: View = root.findViewById(R.id.n2Cell)
    @JvmField val n3Cell: View = root.findViewById(R.id.n3Cell)
    @JvmField val n4Cell: View = root.findViewById(R.id.n4Cell)
    @JvmField val n1Text: TextView = root.findViewById(R.id.n1Text)
    @JvmField val n2Text: TextView = root.findViewById(R.id.n2Text)
    @JvmField val n3Text: TextView = root.findViewById(R.id.n3Text)
    @JvmField val n4Text: TextView = root.findViewById(R.id.n4Text)
}

class ItemAttendanceNoteBindingImpl(component: DataBindingComponent?, root: View) : ItemAttendanceNoteBinding(component, root) {
    override fun bind() {
        // Each value goes to the text with the same number. colorView, statusText and textView are
        // left as they are, and without an AttendanceAnnualView nothing changes.
        val item = value<AttendanceAnnualView>(2) ?: return
        n1Text.text = item.n1F
        n2Text.text = item.n2F
        n3Text.text = item.n3F
        n4Text.text = item.n4F
    }
}
