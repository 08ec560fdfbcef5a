package pe.com.priririo.cubicol.model

import java.io.Serializable

/** A file attached to a publication, an exercise or a book. */
data class AttachFilesView(
    val name: String = "",
    val routeFile: String? = null,
    val preview: String? = null,
    val bytes: String? = null,
    val typeFile: String? = null,
    val publishId: String? = null,
    val attach: String? = null
) : Serializable
