package pe.com.priririo.cubicol.model

/** A contact the user can write to. */
data class CourierContactsView(
    val name: String = "",
    val user: String = "",
    val urlPhoto: String = "",
    val usuario: String = ""
)
