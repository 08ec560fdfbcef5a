package pe.com.priririo.cubicol.domain.entity.classroom

import pe.com.priririo.cubicol.model.CourseView

/** A homework a student sent for an exercise: its text and when it was sent (its files are apart). */
data class HomeworkEntity(
    val id: String? = null,
    val exerciseId: String? = null,
    val studentCode: String? = null,
    val content: String? = null,
    val url: String? = null,
    val date: String? = null
)

/** A teacher's profile, and the courses the teacher gives in the classroom asked for. */
data class TeacherProfileEntity(
    val empCod: String? = null,
    val classroom: String? = null,
    val name: String? = null,
    val lastName: String? = null,
    val photo: String? = null,
    val email: String? = null,
    val specialty: String? = null,
    val about: String? = null,
    val courses: List<CourseView> = emptyList()
)
