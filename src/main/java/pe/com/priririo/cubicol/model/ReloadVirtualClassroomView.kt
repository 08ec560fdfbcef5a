package pe.com.priririo.cubicol.model

/** Where the course detail was left when the student went to make a homework (stored as JSON). */
data class ReloadVirtualClassroomView(
    val isBackFromMakeHomework: Boolean = false,
    val course: String = "",
    val group: String? = null,
    val period: String? = null,
    val unit: String? = null,
    val session: String? = null
)
