package pe.com.priririo.cubicol.domain.usecase.login

import config.AppConfig
import pe.com.priririo.cubicol.domain.usecase.UseCase

/** Stores the tutorial's "logged" flag for a user (the launcher then skips the tutorial). */
class GetSaveUserLoggedUseCase(private val config: AppConfig) : UseCase<Unit, GetSaveUserLoggedUseCase.Params>() {
    data class Params(val userId: String)

    override suspend fun run(params: Params) {
        config.setLogged(params.userId)
    }
}
