package classroom

import android.graphics.Color
import pe.com.priririo.cubicol.features.ui.virtual_classroom.teacherProfile.TeacherDetailFragment

/** Shows the school's primary colour on the teacher page's title. */
class TitleColorObserver(private val fragment: TeacherDetailFragment) : (String?) -> Unit {
    override fun invoke(color: String?) {
        if (color.isNullOrEmpty()) return
        fragment.viewDataBinding?.tvTitle?.setTextColor(Color.parseColor(color))
    }
}
