package pe.com.priririo.cubicol.model

/** A statistics row of the report card. */
data class StatisticsNoteView(
    val title: String? = null,
    val description: String? = null,
    var isExpanded: Boolean = false
)
