package pe.com.priririo.cubicol.model

/** A file the user attached to a message being written. */
data class UploadAttachView(
    val fileSize: Int = 0,
    val name: String = "",
    val publicationId: String? = null,
    val type: String = ""
)
