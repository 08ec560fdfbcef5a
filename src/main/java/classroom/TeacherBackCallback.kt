package classroom

import androidx.activity.OnBackPressedCallback
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.features.ui.virtual_classroom.teacherProfile.TeacherFragment

/** Back on the teacher profile: the bottom navigation shows again and the screen before returns. */
class TeacherBackCallback(private val fragment: TeacherFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        (fragment.activity as? MainActivity)?.showBottomNav()
        fragment.navController.popBackStack()
    }
}
