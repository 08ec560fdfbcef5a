/*
 * Fetches the account by the id the caller passes and returns it unchanged, with no caching in
 * between.
 */
package pe.com.priririo.cubicol.domain.usecase.login

import login.LoginAccount
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.usecase.UseCase

/** The signed-in user's account, from the school's server. */
class GetUserLoggedUseCase(private val api: SchoolApi) : UseCase<LoginAccount, GetUserLoggedUseCase.Params>() {
    data class Params(val userId: String)

    override suspend fun run(params: Params): LoginAccount = api.user(params.userId)
}
