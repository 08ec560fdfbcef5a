/*
 * Gives the tutorial screen a greeting built from the logged-in account lookup. It also saves the
 * tutorial as seen for the user id stored in the preferences.
 */
package tutorialscreen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import config.AppConfig
import login.LoginAccount
import pe.com.priririo.cubicol.domain.usecase.login.GetSaveUserLoggedUseCase
import pe.com.priririo.cubicol.domain.usecase.login.GetUserLoggedUseCase
import pe.com.priririo.cubicol.features.base.BaseViewModel

/** The tutorial: greets the signed-in user and stores that the tutorial was seen. */
class TutorialViewModel(
    val preferences: AppConfig,
    val getUserLoggedUseCase: GetUserLoggedUseCase,
    val saveUserLoggedUseCase: GetSaveUserLoggedUseCase
) : BaseViewModel<TutorialNavigator>() {
    val welcome = MutableLiveData<String>()

    fun handleUserLogged(result: Result<LoginAccount>) {
        // A failed lookup still sets a greeting, just without the user's name.
        result.onSuccess { welcome.value = "¡Hola, ${it.name}!" }
            .onFailure { welcome.value = "¡Hola!" }
    }

    fun setLogged() {
        // The id is read from preferences at call time, not when the ViewModel is built.
        saveUserLoggedUseCase(viewModelScope, GetSaveUserLoggedUseCase.Params(preferences.getLoggedUserId()))
    }
}
