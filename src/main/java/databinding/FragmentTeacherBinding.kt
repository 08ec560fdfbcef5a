/*
 * Binds the teacher profile screen to three plain string variables. Each setter stores its value
 * and calls invalidateAll, and bind() writes the teacher's full name into tvTeacherName. The
 * companion inflate creates the binding for the fragment_teacher layout through DataBindingUtil.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import pe.cubicol.android.nsfatima.R

/** fragment_teacher: the teacher profile with its tabs (variables teacherImage, teacherName, teacherLastName). */
class FragmentTeacherBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val toolbar: View = root.findViewById(R.id.toolbar)
    @JvmField val closeButton: View = root.findViewById(R.id.closeButton)
    @JvmField val tvTeacherName: TextView = root.findViewById(R.id.tvTeacherName)
    @JvmField val infoButton: View = root.findViewById(R.id.infoButton)
    @JvmField val tabLayout: TabLayout = root.findViewById(R.id.tabLayout)
    @JvmField val viewPager: ViewPager = root.findViewById(R.id.viewPager)
    @JvmField val actionButton: View = root.findViewById(R.id.actionButton)

    private var teacherImage: String? = null
    private var teacherName: String? = null
    private var teacherLastName: String? = null

    fun setTeacherImage(value: String?) { teacherImage = value; invalidateAll() }
    fun setTeacherName(value: String?) { teacherName = value; invalidateAll() }
    fun setTeacherLastName(value: String?) { teacherLastName = value; invalidateAll() }

    override fun bind() {
        // Null parts are dropped before the parts are joined with one space. Example: name "A"
        // with last name "B" gives "A B"; only "A" gives "A" with no trailing space; both null
        // give "".
        tvTeacherName.text = listOfNotNull(teacherName, teacherLastName).joinToString(" ")
    }

    companion object {
        /**
         * Static, so callers can reach it as FragmentTeacherBinding.inflate. The generic result of
         * DataBindingUtil.inflate takes its type from the declared return type.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTeacherBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_teacher, parent, attachToParent)
    }
}
