package pe.com.priririo.cubicol.model

/** A medical care record of the student. */
data class MedicalModelView(
    val title: String? = null,
    val description: String? = null,
    val date: String? = null,
    val urlPhoto: String? = null,
    val secBG: String = "#F2A900"
)
