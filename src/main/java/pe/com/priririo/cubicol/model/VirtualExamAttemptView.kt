package pe.com.priririo.cubicol.model

/** An attempt at an online exam. */
data class VirtualExamAttemptView(
    val title: String? = null,
    val date: String? = null,
    val points: String? = null,
    val flgSeePointExam: Boolean = false,
    val flgSeeResult: Boolean = false,
    val urlResource: String = ""
)
