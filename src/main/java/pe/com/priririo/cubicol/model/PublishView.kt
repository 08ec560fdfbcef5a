package pe.com.priririo.cubicol.model

import java.io.Serializable

/** A post of the school wall (typeP 0..8) or an album of the gallery. */
data class PublishView(
    val id: String? = null,
    val typeP: Int = 0,
    val title: String? = null,
    val date: String? = null,
    val generic: String? = null,
    val subtypePub: String? = null,
    val file_type: String? = null,
    val firstUrlImg: String = "",
    val youtubeUrl: String? = null,
    val textAppHtml: String? = null,
    val colorSBG: String = "#F2A900",
    val portada: PublishesView = PublishesView(),
    val publishes: List<PublishesView>? = null,
    val attachFilesView: List<AttachFilesView>? = null
) : Serializable
