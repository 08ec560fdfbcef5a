package classroom

import pe.com.priririo.cubicol.model.CourseView

/** What the teacher's courses page does for its ViewModel and adapter. */
interface TeacherDetailNavigator {
    fun onCourseSelected(course: CourseView)
}
