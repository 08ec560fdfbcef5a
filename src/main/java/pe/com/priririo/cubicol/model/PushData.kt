package pe.com.priririo.cubicol.model

import java.io.Serializable

/** A notification of the user; type says which screen opens it. */
data class PushData(
    val title: String? = null,
    val message: String? = null,
    val date: String? = null,
    val type: String? = null,
    val publication: String? = null,
    val label: String? = null,
    val course: String? = null
) : Serializable
