/*
 * Holds the teacher profile screen's state as LiveData that outside code fills; for example,
 * TeacherProfileLoader writes profile and teacherCourses. The class itself makes no requests.
 */
package classroom

import androidx.lifecycle.MutableLiveData
import app.adapters.TeacherCourseAdapter
import config.AppConfig
import pe.com.priririo.cubicol.domain.entity.classroom.TeacherProfileEntity
import pe.com.priririo.cubicol.domain.usecase.teacherProfile.GetTeacherProfileUseCase
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.model.CourseView

/** A teacher's profile and the courses the teacher gives in the student's classroom. */
class TeacherDetailViewModel(
    val appConfig: AppConfig,
    val getTeacherProfileUseCase: GetTeacherProfileUseCase
) : BaseViewModel<TeacherDetailNavigator>() {

    val primaryColor = MutableLiveData<String?>()
    val secondaryColor = MutableLiveData<String?>()
    val profile = MutableLiveData<TeacherProfileEntity?>()
    val teacherCourses = MutableLiveData<List<CourseView>?>()

    /**
     * A course tap goes to the navigator and does nothing when none is attached.
     */
    val teacherCourseAdapter = TeacherCourseAdapter(ArrayList()) { navigator?.onCourseSelected(it) }
}
