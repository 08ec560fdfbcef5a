/*
 * Binds one inner course of the report card: the class is concrete and overrides bind itself,
 * reading the QualificationInternalCourseView under variable 11.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.QualificationInternalCourseView
import pe.cubicol.android.nsfatima.R

/** item_course_note_detail: one inner course and its grade cells (variable 11: QualificationInternalCourseView). */
class ItemCourseNoteDetailBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 11) {
    @JvmField val name: TextView = root.findViewById(R.id.name)
    @JvmField val laboratoryAp: TextView = root.findViewById(R.id.laboratoryAp)
    @JvmField val laboratoryNoteAp: TextView = root.findViewById(R.id.laboratoryNoteAp)
    @JvmField val attendAp: TextView = root.findViewById(R.id.attendAp)
    @JvmField val attendNoteAp: TextView = root.findViewById(R.id.attendNoteAp)
    @JvmField val average: TextView = root.findViewById(R.id.average)

    override fun bind() {
        val item = value<QualificationInternalCourseView>(11) ?: return
        // Notes are placed by position, index 0 to 3, into laboratoryAp, laboratoryNoteAp,
        // attendAp and attendNoteAp. A null list, or one with only two notes, leaves the later
        // cells empty, and average shows the item's average.
        val notes = item.periodNotes.orEmpty()
        name.text = item.name
        laboratoryAp.text = notes.getOrNull(0)
        laboratoryNoteAp.text = notes.getOrNull(1)
        attendAp.text = notes.getOrNull(2)
        attendNoteAp.text = notes.getOrNull(3)
        average.text = item.average
    }
}
