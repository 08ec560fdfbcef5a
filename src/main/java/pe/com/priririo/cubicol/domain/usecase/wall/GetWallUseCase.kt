package pe.com.priririo.cubicol.domain.usecase.wall

import config.AppConfig
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.usecase.UseCase
import pe.com.priririo.cubicol.model.PublishView

/**
 * The newest posts of the school wall: as many as the Int params asks (20 when params is anything
 * else). The files the posts name (video, PDF) are given as full addresses on the school server.
 */
class GetWallUseCase(private val api: SchoolApi, private val config: AppConfig) : UseCase<List<PublishView>, Any>() {
    override suspend fun run(params: Any): List<PublishView> {
        val size = params as? Int ?: 20
        val base = config.getBaseUrl()
        return api.wall().sortedByDescending { it.date }.take(size).map { post ->
            if (post.firstUrlImg.startsWith("files/")) post.copy(firstUrlImg = base + post.firstUrlImg) else post
        }
    }
}
