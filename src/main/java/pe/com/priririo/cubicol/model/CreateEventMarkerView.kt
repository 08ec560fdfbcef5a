package pe.com.priririo.cubicol.model

/** A marked day of the school calendar with its publications. */
data class CreateEventMarkerView(
    val dateStr: String = "",
    val act: List<CalendarPublicationView>? = null
)
