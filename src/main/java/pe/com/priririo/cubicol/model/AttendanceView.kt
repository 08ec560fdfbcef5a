package pe.com.priririo.cubicol.model

/** One attendance record of the student. */
data class AttendanceView(
    val date: String? = null,
    val type: String? = null,
    val description: String? = null,
    val finalHex: String = "#1B3F8B"
)
