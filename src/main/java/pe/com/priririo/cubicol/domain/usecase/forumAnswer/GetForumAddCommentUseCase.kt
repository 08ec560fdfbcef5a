/*
 * Stores the comment first, then uploads its files, because each attachment row carries the id the
 * server gave the comment. Each path in files that names an existing regular file is sent as a
 * multipart part "adjunto", and then recorded against the comment and the publication. Paths that
 * are missing or are directories are skipped without error, and a null list uploads nothing. The
 * date is taken from the device clock at the moment of posting.
 */
package pe.com.priririo.cubicol.domain.usecase.forumAnswer

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.usecase.UseCase
import pe.com.priririo.cubicol.model.ForumCommentView
import java.io.File
import java.net.URLConnection
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Posts a comment of the user on a forum, or an answer to the comment [Params.parentId], with the
 * local files [Params.files] uploaded as its attachments. Gives the stored comment.
 */
class GetForumAddCommentUseCase(private val api: SchoolApi) : UseCase<ForumCommentView, GetForumAddCommentUseCase.Params>() {

    /**
     * An empty parentId makes a comment of the forum itself: GetForumAnswerUseCase treats a null
     * or empty parentId as a top-level comment and anything else as an answer.
     */
    data class Params(
        val userId: String,
        val firstName: String,
        val idPublish: String,
        val classroom: String,
        val course: String,
        val group: String,
        val period: String,
        val comment: String,
        val parentId: String,
        val files: List<String>?
    )

    override suspend fun run(params: Params): ForumCommentView {
        /**
         * Locale.US keeps the date's digits ASCII on any device locale, in the fixed pattern
         * "dd/MM/yyyy HH:mm".
         */
        val comment = api.addForumComment(
            mapOf(
                "idPublish" to params.idPublish, "classroom" to params.classroom, "course" to params.course,
                "group" to params.group, "period" to params.period, "userId" to params.userId,
                "firstName" to params.firstName, "comment" to params.comment, "parentId" to params.parentId,
                "date" to SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(Date())
            )
        )
        /**
         * A failed upload throws here, after the comment is stored, so the comment can exist with
         * only the files uploaded before the failure.
         */
        params.files.orEmpty().map(::File).filter { it.isFile }.forEach { file ->
            val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
            // The server keeps the file under a plain (ASCII) name; the comment shows the real one.
            val stored = Normalizer.normalize(file.name, Normalizer.Form.NFD).replace(Regex("[^\\x20-\\x7E]"), "")
            // Example: "Canción ñ.pdf" becomes "Cancion n.pdf", because NFD splits each accented
            // letter into a base letter and a combining mark, and the regex drops every character
            // outside printable ASCII. A name with no known extension is sent as
            // application/octet-stream.
            val part = MultipartBody.Part.createFormData("adjunto", stored, file.asRequestBody(type.toMediaTypeOrNull()))
            val upload = api.uploadFile(part, file.name.toRequestBody("text/plain".toMediaType()))
            // The server's stored name and size are preferred, falling back to the local name and
            // length. A comment with no id links its files to "".
            api.addForumAttachment(
                mapOf("commentId" to (comment.id ?: ""), "publishId" to params.idPublish, "attach" to (upload.file ?: file.name),
                    "name" to file.name, "type" to type, "bytes" to (upload.size ?: file.length().toString()))
            )
        }
        /**
         * Only the stored comment's id, author, text and date are passed in, so the result carries
         * no answers or files.
         */
        return ForumCommentView(comment.id, comment.firstName, comment.comment, comment.date)
    }
}
