package pe.com.priririo.cubicol.domain.usecase.wall

import okhttp3.ResponseBody
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.usecase.UseCase

/** The content of a file attached to a post, by its name on the school server. */
class GetWallFileUseCase(private val api: SchoolApi) : UseCase<ResponseBody, String>() {
    override suspend fun run(params: String): ResponseBody = api.wallFile(params)
}
