package pe.com.priririo.cubicol.model

/** A child of the signed-in family ("S" in isDefault marks the selected one). */
data class LoginSonView(
    val code: String? = null,
    val name: String? = null,
    val grade: String? = null,
    val section: String? = null,
    val urlPhoto: String? = null,
    val isDefault: String? = null,
    val colorSBG: String = "#F2A900"
)
