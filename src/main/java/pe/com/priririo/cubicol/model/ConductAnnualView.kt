package pe.com.priririo.cubicol.model

/** One conduct row of the report card. */
data class ConductAnnualView(
    val description: String? = null,
    val note: String? = null,
    var isExpanded: Boolean = false
)
