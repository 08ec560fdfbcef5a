package pe.com.priririo.cubicol.model

/** An attendance type (present, late, absent...) used as a filter. */
data class AttendanceTypeView(
    val type: String? = null,
    val description: String? = null,
    var isSelect: Boolean = false,
    val finalHex: String = "#1B3F8B"
)
