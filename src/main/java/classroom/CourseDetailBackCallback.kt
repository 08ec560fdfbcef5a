package classroom

import androidx.activity.OnBackPressedCallback
import config.AppConfig
import org.koin.android.ext.android.get
import pe.com.priririo.cubicol.features.ui.virtual_classroom.publishCourseExercise.CourseDetailFragment

/** Back on the course detail: the course is no longer open, and the screen before it shows. */
class CourseDetailBackCallback(private val fragment: CourseDetailFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.get<AppConfig>().setCourseDetailOpen(false)
        fragment.navController.popBackStack()
    }
}
