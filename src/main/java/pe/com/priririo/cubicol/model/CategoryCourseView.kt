package pe.com.priririo.cubicol.model

import java.io.Serializable

/** A course of the report card, with its inner courses. */
data class CategoryCourseView(
    val name: String? = null,
    val average: String? = null,
    var innerCoursesAreExpanded: Boolean = false,
    val internalCourses: List<QualificationInternalCourseView>? = null,
    val secBG: String = "#F2A900",
    val periodNotes: List<String>? = null
) : Serializable
