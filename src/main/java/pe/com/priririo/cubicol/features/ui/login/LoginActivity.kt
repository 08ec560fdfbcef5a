/*
 * Signs a user in with Google and routes them onward based on account state. onCreate builds the
 * Google client and wires the sign-in and sign-up clicks. onStart copies stored user data from
 * appConfig into the view model and reloads the session. On the first start only, it also
 * registers observers that show messages, toggle the sign-in button and open the next screen.
 * onActivityResult turns the sign-in intent into a task and passes the account email to
 * viewModel.signIn, so the view model's state changes drive what those observers do next.
 */
package pe.com.priririo.cubicol.features.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import databinding.ActivityLoginBinding
import login.LoginNavigator
import login.LoginViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.devs.vectorchildfinder.VectorChildFinder
import com.devs.vectorchildfinder.VectorDrawableCompat
import pe.com.priririo.cubicol.features.base.BaseActivity
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.cubicol.android.nsfatima.R

class LoginActivity: BaseActivity<ActivityLoginBinding, LoginViewModel>(), LoginNavigator {

    private var signInStarted = false
    private var observing = false
    lateinit var googleSignInClient: GoogleSignInClient

    private lateinit var secondaryLabelPath: VectorDrawableCompat.VFullPath
    private lateinit var corona1Path: VectorDrawableCompat.VFullPath
    private lateinit var corona2Path: VectorDrawableCompat.VFullPath
    private lateinit var corona3Path: VectorDrawableCompat.VFullPath
    private lateinit var priBg1Path: VectorDrawableCompat.VFullPath
    private lateinit var priBg2Path: VectorDrawableCompat.VFullPath

    companion object {
        /**
         * Request code used by both sign-in launchers and checked in onActivityResult; any other
         * request code is only logged.
         */
        const val RC_SIGN_IN = 100
        const val DEFAULT_REQUEST_CODE = 0
    }

    private val viewModel: LoginViewModel by viewModel()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            // Reads the Google sign-in result delivered in the intent extras
            val signInIntentResult: GoogleSignInResult = if (data == null) {
                GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR)
            } else {
                val intentStatus: Status? = data.getParcelableExtra("googleSignInStatus")
                val intentAccount: GoogleSignInAccount? = data.getParcelableExtra("googleSignInAccount")
                // With no account, the status from the extras is kept, or an internal error is
                // used if that status is absent. An account that is present means success,
                // whatever status is stored.
                if (intentAccount == null) {
                    GoogleSignInResult(null, intentStatus ?: Status.RESULT_INTERNAL_ERROR)
                } else {
                    GoogleSignInResult(intentAccount, Status.RESULT_SUCCESS)
                }
            }
            val signInStatus: Status = signInIntentResult.status
            var signInAccount: GoogleSignInAccount? = signInIntentResult.signInAccount

            val googleSignInResultTask: Task<GoogleSignInAccount>
            // Success needs both a successful status and an account. Otherwise the failed task
            // carries a ResolvableApiException when the status has a resolution, or a plain
            // ApiException when it does not.
            if (signInStatus.isSuccess && signInAccount != null) {
                googleSignInResultTask = Tasks.forResult(signInAccount)
            } else {
                val apiException: ApiException =
                    if (signInStatus.resolution != null) ResolvableApiException(
                        signInStatus
                    ) else ApiException(
                        signInStatus
                    )
                googleSignInResultTask = Tasks.forException(apiException)
            }
            try {
                // getResult rethrows the stored ApiException of a failed task, and the catch below
                // turns it into a toast.
                signInAccount = googleSignInResultTask.getResult(ApiException::class.java)
                if (signInAccount != null) {
                    println("### EL MAIL AUTENTICADO ES : " + (signInAccount.displayName ?: ""))
                    println("### EL MAIL AUTENTICADO ES : " + signInAccount.email)
                    // Only the email is passed on; the view model's resulting state reaches the
                    // observers registered in onStart.
                    viewModel.signIn(this, signInAccount.email)
                }
            } catch (e: ApiException) {
                println("### ERROR LOGIN: " + e.message)
                e.printStackTrace()
                showMessage("No se pudo ingresar con Google")
            }
        } else {
            println("### ERROR LOGIN GOOGLE")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.navigator = this

        // Requests an ID token, a server auth code and the email for the server client ID given.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignInClient(this, gso)
        getViewDataBinding().v.setOnClickListener {
            // The launch result comes back in onActivityResult with RC_SIGN_IN.
            startActivityForResult(googleSignInClient.signInIntent, RC_SIGN_IN)
        }

        getViewDataBinding().C.text = "V. 14 (1.1.7)"

        // mutate gives this view its own drawable state, so the white tint does not change other
        // users of the same drawable.
        getViewDataBinding().w.drawable.mutate()
            .setTint(
                ContextCompat.getColor(
                    getViewDataBinding().w.context,
                    R.color.White
                )
            )
        getViewDataBinding().w.setOnClickListener {
            // Starts SignupActivity from the clicked view's context without finishing this screen.
            it.context.startActivity(
                    Intent(it.context, SignupActivity::class.java)
                )
        }
    }

    override fun onStart() {
        // Named paths are looked up on each start, before super.onStart, in ic_logo_icon as drawn
        // in s.
        val vector = VectorChildFinder(this, R.drawable.ic_logo_icon, getViewDataBinding().s)
        secondaryLabelPath = vector.findPathByName("secondary_label")
        corona1Path = vector.findPathByName("corona1")
        corona2Path = vector.findPathByName("corona2")
        corona3Path = vector.findPathByName("corona3")
        priBg1Path = vector.findPathByName("priBG1")
        priBg2Path = vector.findPathByName("priBG2")

        super.onStart()

        viewModel.let { viewModel ->
            val config = viewModel.appConfig
            // appConfig may be null here. Then each field becomes null, and userEmail becomes the
            // text "Correo null", because the string template prints null.
            viewModel.rememberEnabled.value = config?.isRememberEnabled()
            viewModel.userName.value = config?.getUserName()
            viewModel.userDoc.value = config?.getUserDoc()
            viewModel.userPhone.value = config?.getUserPhone()
            viewModel.userAddress.value = config?.getUserAddress()
            viewModel.userCity.value = config?.getUserCity()
            viewModel.userDistrict.value = config?.getUserDistrict()
            viewModel.userProvince.value = config?.getUserProvince()
            viewModel.userDepartment.value = config?.getUserDepartment()
            viewModel.userEmail.value = "Correo ${config?.getUserEmail()}"

            // Runs on every start, unlike the observers registered below.
            viewModel.loadSession()

            // The observers below stay registered from the first start on.
            if (observing) return
            // onStart runs each time the screen comes back to the foreground. Observing again with
            // the same owner would add another observer, so every toast or navigation would fire
            // once per registration.
            observing = true

            viewModel.toastMessage.observe(this) {
                showMessage(it.message ?: "")
            }

            viewModel.loadingState.observe(this) {
                setLoading(it)
            }

            // Any emission opens RegisterActivity and finishes this screen, so back does not
            // return here.
            viewModel.navigation.observe(this) {
                startActivity(RegisterActivity.getStartIntent(this))
                finish()
            }

            viewModel.errorState.observe(this) {
                it?.let {
                    showMessage(it.message ?: "")
                    setLoading(false)
                }
            }

            viewModel.accountState.observe(this) {
                it?.let {
                    // Either flag being 1 is enough; then paymentStatus and paymentStorage must
                    // both be 1 to open MainActivity. For example, status 0, paid 1, paymentStatus
                    // 1 and paymentStorage 0 shows the storage message. When neither flag is 1,
                    // nothing happens.
                    if (it.status == 1 || it.paid == 1) {
                        if (viewModel.paymentStatus == 1) {
                            if (viewModel.paymentStorage == 1) {
                                startActivity(MainActivity.getStartIntent(this))
                                finish()
                                validateExpired()
                            } else {
                                showMessage("Usted no cuenta con Almacenamiento para utilizar esta aplicación.")
                            }
                        } else {
                            showMessage("Renueve su contrato y efectue el pago correspondiente.")
                        }
                    }
                }
            }

            // Only a true value shows D; false or null hides it.
            viewModel.rememberEnabled.observe(this) { enabled ->
                getViewDataBinding().D.visibility = if (enabled == true) View.VISIBLE else View.GONE
            }

            viewModel.signOut.observe(this) {
                showMessage(it)
            }
        }

        // Set on every start; setOnClickListener replaces the previous listener, so one click
        // launches one sign-in.
        getViewDataBinding().D.setOnClickListener {
            signInStarted = true
            startActivityForResult(googleSignInClient.signInIntent, RC_SIGN_IN)
        }
    }

    override fun onLoginSuccess() {}

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun setLoading(show: Boolean) {
        // The sign-in button steps aside while signing in and comes back when that ends.
        getViewDataBinding().v.visibility = if(show) View.GONE else View.VISIBLE
    }

    override fun getBindingVariable(): Int
        = 72

    override fun getLayoutId(): Int
        = R.layout.activity_login

    // Back navigation is disabled on the login screen
    override fun onBackPressed() {}

    override fun validateExpired() {}

    override fun getMyViewModel(): LoginViewModel = viewModel

}
