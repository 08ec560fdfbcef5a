package pe.com.priririo.cubicol.model

import java.io.Serializable

/** A competency of a course with its mark. */
data class CompetencyView(
    val name: String? = null,
    val description: String? = null,
    val note: String? = null
) : Serializable
