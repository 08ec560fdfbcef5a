package pe.com.priririo.cubicol.model

/** An online exam of a course. */
data class VirtualExamView(
    val idCourse: String = "",
    val title: String? = null,
    val description: String? = null,
    val date: String? = null,
    val urlExam: String? = null
)
