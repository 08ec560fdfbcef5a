/*
 * Signs a user in against the school's server by e-mail and exposes the stored session through
 * LiveData. signIn checks the e-mail, raises loadingState, then in viewModelScope asks the server
 * for the account. On success it stores the account's map as the session, turns remembering on,
 * publishes the account and reloads the user fields from the store. A 404 signs the Google client
 * out and posts the e-mail to navigation. Any other failure lands in errorState, and loadingState
 * is lowered after either path.
 */
package login

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import config.AppConfig
import kotlinx.coroutines.launch
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.features.base.BaseViewModel
import retrofit2.HttpException

/**
 * The login: asks the school's server for the account of the Google e-mail, stores it as the session
 * and hands it to the screen, which checks the contract. An e-mail the school does not know leads to
 * the registration screen.
 */
class LoginViewModel(val appConfig: AppConfig, private val api: SchoolApi) : BaseViewModel<LoginNavigator>() {
    val rememberEnabled = MutableLiveData<Boolean?>()
    val userName = MutableLiveData<String?>()
    val userDoc = MutableLiveData<String?>()
    val userPhone = MutableLiveData<String?>()
    val userAddress = MutableLiveData<String?>()
    val userCity = MutableLiveData<String?>()
    val userDistrict = MutableLiveData<String?>()
    val userProvince = MutableLiveData<String?>()
    val userDepartment = MutableLiveData<String?>()
    val userEmail = MutableLiveData<String?>()

    val toastMessage = MutableLiveData<ToastMessage>()
    val loadingState = MutableLiveData<Boolean>()
    val navigation = MutableLiveData<String>()
    val errorState = MutableLiveData<Throwable?>()
    val accountState = MutableLiveData<LoginAccount?>()
    val signOut = MutableLiveData<String>()

    /** The contract flags of the stored session (1 = paid). */
    val paymentStatus: Int get() = appConfig.get("paymentStatus").toIntOrNull() ?: 0
    /**
     * A stored value that is missing or not a number reads as 0, the same as an unpaid flag. The
     * values come from toString on the account's Int fields.
     */
    val paymentStorage: Int get() = appConfig.get("paymentStorage").toIntOrNull() ?: 0

    /** The remembered user of the stored session; it is offered only when the session names one. */
    fun loadSession() {
        userName.value = appConfig.getUserName()
        userDoc.value = appConfig.getUserDoc()
        userPhone.value = appConfig.getUserPhone()
        userAddress.value = appConfig.getUserAddress()
        userCity.value = appConfig.getUserCity()
        userDistrict.value = appConfig.getUserDistrict()
        userProvince.value = appConfig.getUserProvince()
        userDepartment.value = appConfig.getUserDepartment()
        // The prefix is added even when no e-mail is stored, so the label can read "Correo " with
        // nothing after it.
        userEmail.value = "Correo ${appConfig.getUserEmail()}"
        // Remembering is offered only when the stored flag is true and a stored e-mail is not
        // empty. With either one missing it is false.
        rememberEnabled.value = appConfig.isRememberEnabled() == true && appConfig.getUserEmail().isNotEmpty()
    }

    fun signIn(activity: Activity, email: String?) {
        // A null or blank e-mail stops here, before any server call and without showing loading.
        if (email.isNullOrBlank()) {
            toastMessage.value = ToastMessage("La cuenta de Google no tiene correo.")
            return
        }
        loadingState.value = true
        viewModelScope.launch {
            try {
                val account = api.login(email)
                // The session is saved before accountState is set. Observers of accountState that
                // read paymentStatus or paymentStorage then see the new account's flags rather
                // than the old ones.
                appConfig.saveSession(account.toSession())
                appConfig.setRememberEnabled(true)
                accountState.value = account
                // Runs after the save so that the screen's fields show the account just stored.
                loadSession()
            } catch (e: HttpException) {
                // Only a 404 is read as an e-mail the school does not know. Every other HTTP code
                // is posted to errorState.
                if (e.code() == 404) {
                    GoogleSignInClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
                    signOut.value = "El correo $email no está registrado en el colegio."
                    navigation.value = email
                } else errorState.value = e
            } catch (e: Exception) {
                // Any other failure, network or parsing, is posted unchanged for the screen to
                // report.
                errorState.value = e
            }
            loadingState.value = false
        }
    }
}
