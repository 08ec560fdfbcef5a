package pe.com.priririo.cubicol.domain.entity.courier.save

/** A file of the original message that a reply or a forward carries on (sent as JSON with the draft). */
data class AttachOriginalRequest(
    val nombre: String? = null,
    val attach: String? = null,
    val mime: String? = null
)
