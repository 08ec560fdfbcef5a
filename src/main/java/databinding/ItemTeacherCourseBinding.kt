/*
 * Binds one course of a teacher: the abstract class finds the views, and its Impl writes the name
 * of the CourseView under variable 41.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.CourseView
import pe.cubicol.android.nsfatima.R

/** item_teacher_course: one course of a teacher (variable 41: CourseView). */
abstract class ItemTeacherCourseBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 41) {
    @JvmField val colorBar: View = root.findViewById(R.id.colorBar)
    @JvmField val tvName: TextView = root.findViewById(R.id.tvName)
    @JvmField val btnSelect: View = root.findViewById(R.id.btnSelect)
}

class ItemTeacherCourseBindingImpl(component: DataBindingComponent?, root: View) : ItemTeacherCourseBinding(component, root) {
    override fun bind() {
        // With no item under 41 the row is unchanged; colorBar gets no color and btnSelect no
        // listener from this code.
        val item = value<CourseView>(41) ?: return
        tvName.text = item.name
    }
}
