package databinding

import android.view.View
import android.widget.Spinner
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import pe.cubicol.android.nsfatima.R

/** fragment_course_detail: units, sessions and activities of a course (variable 23: CourseDetailViewModel). */
class FragmentCourseDetailBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 23) {
    @JvmField val btnBack: View = root.findViewById(R.id.btnBack)
    @JvmField val btnWebLink: View = root.findViewById(R.id.btnWebLink)
    @JvmField val spUnits: Spinner = root.findViewById(R.id.spUnits)
    @JvmField val rvSessions: RecyclerView = root.findViewById(R.id.rvSessions)
}
