package pe.com.priririo.cubicol.domain.usecase.downloadFiles

import okhttp3.ResponseBody
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.usecase.UseCase

/**
 * Downloads a file the school's server keeps (an attachment of a message, a comment, a homework...):
 * [Params.attach] is its name on the server. The callers fill the other values each their own way
 * (session values the server does not need to hand out a file).
 */
class GetDownloadFileUseCase(private val api: SchoolApi) : UseCase<ResponseBody, GetDownloadFileUseCase.Params>() {

    data class Params(
        val token: String?,
        val idPublic: String?,
        val attach: String?,
        val userId: String?,
        val value5: String?,
        val value6: String?,
        val value7: String?,
        val value8: String?,
        val extra: String?
    )

    override suspend fun run(params: Params): ResponseBody =
        DownloadedBody(params.attach ?: "", api.downloadFile(params.attach ?: ""))

    /** The downloaded file's body, with its [name] on the server (for whoever saves it). */
    class DownloadedBody(val name: String, private val body: ResponseBody) : ResponseBody() {
        override fun contentType() = body.contentType()
        override fun contentLength() = body.contentLength()
        override fun source() = body.source()
    }
}
