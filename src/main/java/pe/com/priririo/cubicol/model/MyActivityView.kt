package pe.com.priririo.cubicol.model

/** An activity or live class of a calendar day. */
data class MyActivityView(
    val id: String = "",
    val typeCode: String = "",
    val typeName: String = "",
    val start: String = "",
    val end: String = "",
    val title: String = "",
    val description: String = "",
    val teacher: String = "",
    val colorHex: String = "#1B3F8B"
)
