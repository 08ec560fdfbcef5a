package pe.com.priririo.cubicol.model

import java.io.Serializable

/** An activity of a course session: a text, a link, a video, an exercise or a homework. */
data class ExerciseView(
    val id: String? = null,
    val title: String? = null,
    val typeDesc: String? = null,
    val type: String? = null,
    val typeViewHolder: Int = 0,
    val description: String? = null,
    val text: String? = null,
    val textAppHtml: String? = null,
    val hexColor: String? = null,
    val answer: String? = null,
    val answered: Boolean? = null,
    val reviewed: Boolean? = null,
    val esVideo: Boolean? = null,
    val urlVideo: String? = null,
    val youtubeUrl: String = "",
    val classroom: String? = null,
    val course: String? = null,
    val finalGroup: String? = null,
    val period: String? = null,
    val list_documents: List<AttachFilesView>? = null,
    val rubrics: ArrayList<RubricView>? = null
) : Serializable
