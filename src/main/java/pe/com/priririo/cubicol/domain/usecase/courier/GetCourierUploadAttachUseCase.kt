package pe.com.priririo.cubicol.domain.usecase.courier

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.entity.courier.CourierAttachEntity
import pe.com.priririo.cubicol.domain.usecase.UseCase

/**
 * Uploads a file for the message being written and records it as one of its files. A message that
 * has no id yet is first stored as a draft of [Params.userId], so that the file has a message.
 */
class GetCourierUploadAttachUseCase(private val api: SchoolApi) :
    UseCase<CourierAttachEntity, GetCourierUploadAttachUseCase.Params>() {

    data class Params(
        val part: MultipartBody.Part,
        val mime: String,
        val name: String,
        val publicationId: String?,
        val userId: String
    )

    override suspend fun run(params: Params): CourierAttachEntity {
        val id = params.publicationId.takeUnless { it.isNullOrEmpty() }
            ?: api.addCourierMessage(mapOf("userId" to params.userId, "label" to "3", "user" to params.userId, "read" to "S",
                "name" to "(Sin destinatarios)", "subject" to "", "message" to "")).id ?: ""
        val stored = api.uploadFile(params.part, params.name.toRequestBody("text/plain".toMediaType()))
        api.updateCourierMessage(id, mapOf("attach" to "S"))
        return api.addCourierAttachment(
            mapOf("idPublic" to id, "name" to params.name, "attach" to (stored.file ?: params.name),
                "mime" to params.mime, "size" to (stored.size ?: "0"))
        )
    }
}
