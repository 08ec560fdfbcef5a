/*
 * The user id is read from AppConfig on every run, not taken from params. The sort is stable, so
 * notifications with equal dates keep the server's order.
 */
package pe.com.priririo.cubicol.domain.usecase.wall

import config.AppConfig
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.usecase.UseCase
import pe.com.priririo.cubicol.model.PushData

/** The signed-in user's notifications, newest first (params is not used). */
class GetNotificationsUseCase(private val api: SchoolApi, private val config: AppConfig) : UseCase<List<PushData>, Any>() {
    override suspend fun run(params: Any): List<PushData> =
        api.notifications(config.getUserId()).sortedByDescending { it.date }
}
