package pe.com.priririo.cubicol.model

import java.io.Serializable

/** A photo of a gallery post. */
data class PublishesView(
    val urlPhoto: String? = null,
    val finalShowName: String? = null
) : Serializable
