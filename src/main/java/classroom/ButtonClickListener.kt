package classroom

import android.view.View
import pe.com.priririo.cubicol.features.ui.virtual_classroom.teacherProfile.TeacherFragment

/** The teacher profile's buttons: 0 (info) shows the teacher's summary page, 1 the teacher's courses. */
class ButtonClickListener(private val fragment: TeacherFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.binding.viewPager.currentItem = if (kind == 0) 1 else 0
    }
}
