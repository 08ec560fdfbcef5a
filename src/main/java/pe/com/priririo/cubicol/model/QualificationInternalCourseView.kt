package pe.com.priririo.cubicol.model

import java.io.Serializable

/** An inner course of a report card course. */
data class QualificationInternalCourseView(
    val name: String? = null,
    val average: String? = null,
    val periodNotes: List<String>? = null
) : Serializable
