package pe.com.priririo.cubicol.model

/** A publication shown on a day of the school calendar. */
data class CalendarPublicationView(
    val title: String? = null,
    val date: String? = null,
    val type: String = "",
    val typeDes: String? = null,
    var reade: String = "N",
    val pt_course: String? = null,
    val course: String? = null,
    val finalGroup: String? = null,
    val period: String? = null,
    val unit: String? = null,
    val session: String? = null,
    val salon: String? = null,
    val publication: String? = null,
    val secBG: String = "#F2A900"
)
