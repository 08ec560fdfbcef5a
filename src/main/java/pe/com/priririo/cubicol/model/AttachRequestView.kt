package pe.com.priririo.cubicol.model

import java.io.Serializable

/** A file of a forum comment or of a teacher's answer; also a file the user picks to upload. */
data class AttachRequestView(
    val publishId: String? = null,
    val attach: String? = null,
    val path: String? = null,
    val name: String = "",
    val type: String = "",
    val bytes: String? = null,
    val preview: String? = null,
    val fileUrl: String? = null,
    val uploaded: Boolean = false,
    val date: String = ""
) : Serializable
