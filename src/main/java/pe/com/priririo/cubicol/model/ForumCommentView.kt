package pe.com.priririo.cubicol.model

/** A comment of an exercise's forum. */
data class ForumCommentView(
    val id: String? = null,
    val firstName: String? = null,
    val comment: String? = null,
    val date: String? = null,
    val replies: List<ForumCommentView>? = null,
    val files: List<AttachRequestView>? = null
)
