package pe.com.priririo.cubicol.model

import java.io.Serializable

/** A sender or recipient of a message. */
data class CourierUserMessageView(
    val name: String? = null,
    val usuario: String? = null
) : Serializable
