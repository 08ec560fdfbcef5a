/*
 * Joins two calls: the comments matching the forum's filter, and every attachment of the
 * publication grouped by comment id. Answers are nested one level deep, under the comment their
 * parentId names.
 */
package pe.com.priririo.cubicol.domain.usecase.forumAnswer

import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.entity.courier.ForumAttachEntity
import pe.com.priririo.cubicol.domain.usecase.UseCase
import pe.com.priririo.cubicol.model.AttachRequestView
import pe.com.priririo.cubicol.model.ForumCommentView

/**
 * The comments of a forum (the publication [Params.idPublish] of a classroom's course), oldest
 * first, each with its answers and files.
 */
class GetForumAnswerUseCase(private val api: SchoolApi) : UseCase<List<ForumCommentView>, GetForumAnswerUseCase.Params>() {

    data class Params(
        val token: String,
        val userId: String,
        val schoolCode: String,
        val year: String,
        val profile: String,
        val studentCode: String,
        val idPublish: String,
        val classroom: String,
        val course: String,
        val group: String?,
        val period: String
    )

    override suspend fun run(params: Params): List<ForumCommentView> {
        /**
         * Empty filter values are dropped, so they are not sent to the server at all.
         */
        val filter = mapOf("idPublish" to params.idPublish, "classroom" to params.classroom, "course" to params.course)
            .filterValues { it.isNotEmpty() }
        /**
         * The sort key is the id's digits as a number: "C9" (9) comes before "C12" (12), unlike
         * string order. An id that is null, has no digits or is too large for an Int sorts as 0,
         * so it comes first.
         */
        val comments = api.forumComments(filter).sortedBy { it.id?.filter(Char::isDigit)?.toIntOrNull() ?: 0 }
        val files = api.forumAttachments(params.idPublish).groupBy { it.commentId }
        fun view(c: pe.com.priririo.cubicol.domain.entity.courier.ForumCommentEntity, replies: List<ForumCommentView>?) =
            ForumCommentView(c.id, c.firstName, c.comment, c.date, replies, files[c.id]?.map { it.toView() })
        /**
         * groupBy keeps the sorted order, so each comment's answers are also oldest first.
         */
        val answers = comments.filter { !it.parentId.isNullOrEmpty() }.groupBy { it.parentId }
        return comments.filter { it.parentId.isNullOrEmpty() }.map { c -> view(c, answers[c.id]?.map { view(it, null) }) }
    }

    /**
     * The shown name falls back from name to the stored file name, and then to "".
     */
    private fun ForumAttachEntity.toView() =
        AttachRequestView(publishId, attach, null, name ?: attach ?: "", type ?: "", bytes, null, null, true, "")
}
