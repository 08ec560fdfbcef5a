package pe.com.priririo.cubicol.model

import java.io.Serializable

/** One incident of the student, as the school's server lists it. */
data class IncidenceView(
    val id: Int = 0,
    val title: String? = null,
    val description: String? = null,
    val date: String? = null,
    val registeredBy: String? = null,
    val urlPhoto: String? = null,
    val hexColor: String? = null,
    val priBGColor: String = "#1B3F8B",
    val secBGColor: String = "#F2A900"
) : Serializable
