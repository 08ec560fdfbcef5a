package pe.com.priririo.cubicol.model

/** A filter chip of the calendar (activities, homework, live classes). */
data class CalendarFilterView(
    val code: String = "",
    val name: String = "",
    val colorHex: String = "#1B3F8B",
    val priBG: String? = null
)
