/*
 * Starts loading a teacher's profile once the summary page's view is ready, using the course
 * passed in the fragment arguments; the results reach the ViewModel through a TeacherProfileLoader
 * built on it.
 */
package pe.com.priririo.cubicol.features.ui.virtual_classroom.teacherProfile

import android.view.View
import androidx.lifecycle.viewModelScope
import databinding.FragmentTeacherSummaryBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pe.com.priririo.cubicol.domain.usecase.teacherProfile.GetTeacherProfileUseCase
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.model.CourseView
import pe.cubicol.android.nsfatima.R
import classroom.TeacherDetailViewModel
import classroom.TeacherProfileLoader

/** The teacher profile's summary page: name, specialty, e-mail and presentation ("teacherFBundle"). */
class TeacherSummaryFragment : BaseFragment<FragmentTeacherSummaryBinding, TeacherDetailViewModel>() {

    override fun getBindingVariable(): Int = 107

    override fun getLayoutId(): Int = R.layout.fragment_teacher_summary

    override fun getMyViewModel(): TeacherDetailViewModel = getViewModel()

    override fun onFragmentViewReady(view: View) {
        // Without the course argument nothing is requested.
        val teacher = arguments?.get("teacherFBundle") as CourseView? ?: return
        // A profile the ViewModel already holds is not fetched again.
        if (myViewModel.profile.value != null) return
        myViewModel.showLoading(true)
        // Missing teacher or classroom codes are sent as empty strings, and the request runs in
        // the ViewModel's scope.
        myViewModel.getTeacherProfileUseCase(
            myViewModel.viewModelScope,
            GetTeacherProfileUseCase.Params(teacher.empCod ?: "", teacher.classroom ?: ""),
            TeacherProfileLoader(myViewModel)
        )
    }
}
