/*
 * Routes view clicks to one of several fragment screens, with the actionType given at construction
 * deciding which action runs and which fragment type is assumed.
 */
package app.ui.click

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.features.ui.virtualExam.VirtualExamFragment
import pe.com.priririo.cubicol.features.ui.virtualExam.webViewExam.StartExamFragment
import pe.com.priririo.cubicol.features.ui.virtual_classroom.makeHomework.FinishFragment
import pe.com.priririo.cubicol.features.ui.virtual_classroom.publishCourseExercise.CourseDetailFragment
import pe.com.priririo.cubicol.features.ui.virtual_classroom.publishCourseExercise.WebViewFragment
import pe.com.priririo.cubicol.features.ui.virtual_classroom.teacherProfile.TeacherFragment
import pe.com.priririo.cubicol.features.ui.virtual_library.LibraryFragment
import pe.cubicol.android.nsfatima.R

class ClickHandler(val fragment: Fragment, val actionType: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Each branch casts fragment to the type its action expects, so pairing a fragment with
        // the wrong actionType throws ClassCastException.
        when(actionType) {
            0 -> ((fragment as VirtualExamFragment).activity as MainActivity).openMenu()
            1 -> (fragment as StartExamFragment).handleBackPress()
            2 -> {
                // The review screen receives a flag marking entry from the finish screen, the
                // lazily loaded exercise and its id, which is null when the exercise is null.
                val bundle = bundleOf(
                    "BUNDLE_LOAD_BY_FINISH" to true,
                    "exerciseBundle" to (fragment as FinishFragment).exerciseLazy.value,
                    "BUNDLE_STUDENT_ID_PUB" to fragment.exerciseLazy.value?.id
                )
                fragment.navController.navigate(R.id.reviewTeacherAnswerFragment, bundle)
            }
            3 -> (fragment as CourseDetailFragment).navController.popBackStack()
            4 -> (fragment as WebViewFragment).navController.popBackStack()
            5 -> (fragment as TeacherFragment).navController.popBackStack()
            else -> ((fragment as LibraryFragment).activity as MainActivity).openMenu()
        }
    }
}
