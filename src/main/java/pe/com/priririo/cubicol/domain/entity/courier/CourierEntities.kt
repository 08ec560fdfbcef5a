package pe.com.priririo.cubicol.domain.entity.courier

/**
 * A message as the school's server keeps it: the folder ([label]) of its owner ([userId]), the
 * sender ([name], [user]) and the recipients as comma-joined user ids; [originalAttach] is the JSON
 * of the files a reply or forward carries on from the original message.
 */
data class CourierMessageEntity(
    val id: String? = null,
    val userId: String? = null,
    val label: String? = null,
    val subject: String? = null,
    val message: String? = null,
    val date: String? = null,
    val hour: String? = null,
    val name: String? = null,
    val user: String? = null,
    val read: String? = null,
    val para: String? = null,
    val cc: String? = null,
    val cco: String? = null,
    val originalAttach: String? = null
)

/** A file of a message ([idPublic]); [attach] is its name among the server's files. */
data class CourierAttachEntity(
    val id: String? = null,
    val idPublic: String? = null,
    val name: String? = null,
    val attach: String? = null,
    val mime: String? = null,
    val size: String? = null
)

/** What the server answers to an upload: the stored file's name and size. */
data class UploadEntity(
    val id: String? = null,
    val file: String? = null,
    val size: String? = null
)

/** A comment of a forum; [parentId] is the comment it answers ("" for a comment of the post). */
data class ForumCommentEntity(
    val id: String? = null,
    val idPublish: String? = null,
    val classroom: String? = null,
    val course: String? = null,
    val period: String? = null,
    val userId: String? = null,
    val firstName: String? = null,
    val comment: String? = null,
    val date: String? = null,
    val parentId: String? = null
)

/** A file of a forum comment ([commentId]); [attach] is its name among the server's files. */
data class ForumAttachEntity(
    val id: String? = null,
    val commentId: String? = null,
    val publishId: String? = null,
    val attach: String? = null,
    val name: String? = null,
    val type: String? = null,
    val bytes: String? = null
)
