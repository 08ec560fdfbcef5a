/*
 * Holds the course-activity sheet's views and four strings set through its setters. Each setter
 * marks the binding dirty, so the next executeBindings copies the teacher, course and level names
 * into their TextViews. No variable id is passed to BindingBase, so setVariable refuses every id
 * and the values arrive only through the setters.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import pe.cubicol.android.nsfatima.R

/** bottom_sheet_not_class: a new activity of a course (variables teacherImage, teacherName, courseName, levelEducation). */
class BottomSheetNotClassBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val tvMessage: TextView = root.findViewById(R.id.tvMessage)
    @JvmField val tvTeacherName: TextView = root.findViewById(R.id.tvTeacherName)
    @JvmField val tvCourseName: TextView = root.findViewById(R.id.tvCourseName)
    @JvmField val tvLevelEducation: TextView = root.findViewById(R.id.tvLevelEducation)
    @JvmField val btnClose: View = root.findViewById(R.id.btnClose)
    @JvmField val btnViewActivity: View = root.findViewById(R.id.btnViewActivity)

    private var teacherImage: String? = null
    private var teacherName: String? = null
    private var courseName: String? = null
    private var levelEducation: String? = null

    /**
     * Setters may be called in any order; the rebind that invalidateAll requests shows the latest
     * values.
     */
    fun setTeacherImage(value: String?) { teacherImage = value; invalidateAll() }
    fun setTeacherName(value: String?) { teacherName = value; invalidateAll() }
    fun setCourseName(value: String?) { courseName = value; invalidateAll() }
    fun setLevelEducation(value: String?) { levelEducation = value; invalidateAll() }

    /**
     * A null value clears its TextView.
     */
    override fun bind() {
        tvTeacherName.text = teacherName
        tvCourseName.text = courseName
        tvLevelEducation.text = levelEducation
    }

    /**
     * Inflates bottom_sheet_not_class through DataBindingUtil and returns its binding, attaching
     * it to parent only when asked.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BottomSheetNotClassBinding =
            DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_not_class, parent, attachToParent)
    }
}
