/*
 * Binds one report card course row: bind reads the CategoryCourseView under variable 12 and puts
 * the course name in name, the first four period notes in btnFirst to btnFourth, and the average
 * in btnFifth.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.CategoryCourseView
import pe.cubicol.android.nsfatima.R

/** item_course_note: one course of the report card with its five grade cells (variable 12: CategoryCourseView). */
abstract class ItemCourseNoteBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 12) {
    @JvmField val name: TextView = root.findViewById(R.id.name)
    @JvmField val btnFirst: TextView = root.findViewById(R.id.btnFirst)
    @JvmField val btnSecond: TextView = root.findViewById(R.id.btnSecond)
    @JvmField val btnThird: TextView = root.findViewById(R.id.btnThird)
    @JvmField val btnFourth: TextView = root.findViewById(R.id.btnFourth)
    @JvmField val btnFifth: TextView = root.findViewById(R.id.btnFifth)
    /**
     * bind does not set arrow, arrowHit or rvCourseDetail.
     */
    @JvmField val arrow: ImageView = root.findViewById(R.id.arrow)
    @JvmField val arrowHit: View = root.findViewById(R.id.arrowHit)
    @JvmField val rvCourseDetail: RecyclerView = root.findViewById(R.id.rvCourseDetail)
}

class ItemCourseNoteBindingImpl(component: DataBindingComponent?, root: View) : ItemCourseNoteBinding(component, root) {
    override fun bind() {
        val item = value<CategoryCourseView>(12) ?: return
        // A null periodNotes becomes an empty list, and getOrNull gives null past the end. With
        // two notes, btnThird and btnFourth show no text, and any note after the fourth is never
        // shown.
        val notes = item.periodNotes.orEmpty()
        name.text = item.name
        btnFirst.text = notes.getOrNull(0)
        btnSecond.text = notes.getOrNull(1)
        btnThird.text = notes.getOrNull(2)
        btnFourth.text = notes.getOrNull(3)
        btnFifth.text = item.average
    }
}
