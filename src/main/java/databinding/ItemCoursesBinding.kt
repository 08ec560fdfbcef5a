/*
 * Binds one course card: bind reads the CourseView under variable 36 and fills the course name and
 * the teacher line.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.CourseView
import pe.cubicol.android.nsfatima.R

/** item_courses: one course of the classroom (variable 36: CourseView). */
class ItemCoursesBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 36) {
    @JvmField val viewColor: View = root.findViewById(R.id.viewColor)
    @JvmField val btnCourse: View = root.findViewById(R.id.btnCourse)
    @JvmField val tvName: TextView = root.findViewById(R.id.tvName)
    @JvmField val tvTeacher: TextView = root.findViewById(R.id.tvTeacher)
    @JvmField val viewProfile: View = root.findViewById(R.id.viewProfile)

    override fun bind() {
        val item = value<CourseView>(36) ?: return
        tvName.text = item.name
        // Null name parts are dropped before joining with a space, so a last name alone shows just
        // that name, and two nulls give an empty line.
        tvTeacher.text = listOfNotNull(item.nameTeacher, item.lastNameTeacher).joinToString(" ")
    }
}
