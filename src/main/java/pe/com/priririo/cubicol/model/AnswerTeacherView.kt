package pe.com.priririo.cubicol.model

import java.io.Serializable

/** A teacher's answer to a student's homework. */
data class AnswerTeacherView(
    val id: String? = null,
    val title: String? = null,
    val date: String? = null,
    val textAppHtml: String? = null,
    val attach: List<AttachRequestView>? = null
) : Serializable
