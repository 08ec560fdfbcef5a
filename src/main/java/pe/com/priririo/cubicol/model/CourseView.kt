package pe.com.priririo.cubicol.model

import java.io.Serializable

/** A course of the virtual classroom, with its teacher. */
data class CourseView(
    val courseId: String? = null,
    val name: String? = null,
    val nameTeacher: String? = null,
    val lastNameTeacher: String? = null,
    val teacher_name: String? = null,
    val teacher_image: String? = null,
    val level_education: String? = null,
    val hexColor: String? = null,
    val group: String? = null,
    val empCod: String? = null,
    val classroom: String? = null,
    val colorPB: String = "#1B3F8B",
    val colorSB: String = "#212121",
    val unitsTemp: ArrayList<UnitView>? = null
) : Serializable
