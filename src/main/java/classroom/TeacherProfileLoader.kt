package classroom

import pe.com.priririo.cubicol.domain.entity.classroom.TeacherProfileEntity

/** Hands the loaded teacher profile to the ViewModel: the profile, its courses, or the error. */
class TeacherProfileLoader(private val vm: TeacherDetailViewModel) : (Result<TeacherProfileEntity>) -> Unit {
    override fun invoke(result: Result<TeacherProfileEntity>) {
        vm.showLoading(false)
        result.onSuccess {
            vm.profile.value = it
            vm.teacherCourses.value = it.courses
        }.onFailure {
            vm.showErrorCause(true)
            vm.teacherCourses.value = emptyList()
        }
    }
}
