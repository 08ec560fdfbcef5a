package pe.com.priririo.cubicol.model

import java.io.Serializable

/** A file attached to a message. */
data class CourierAttachView(
    val name: String? = null,
    val preview: String? = null,
    val mime: String? = null,
    val idPublic: String? = null,
    val attach: String? = null,
    val folder: String = ""
) : Serializable
