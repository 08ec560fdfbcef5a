package pe.com.priririo.cubicol.domain.usecase.courier

import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.usecase.UseCase

/** Takes a file off the message being written: [Params.path] is its name on the server, of that size. */
class GetCourierDeleteAttachUseCase(private val api: SchoolApi) : UseCase<Int, GetCourierDeleteAttachUseCase.Params>() {

    data class Params(val path: String?, val fileSize: String?)

    override suspend fun run(params: Params): Int {
        val filter = listOfNotNull(params.path?.let { "attach" to it }, params.fileSize?.let { "size" to it }).toMap()
        val found = api.courierAttachments(filter)
        found.forEach { api.deleteCourierAttachment(it.id ?: "") }
        return found.size
    }
}
