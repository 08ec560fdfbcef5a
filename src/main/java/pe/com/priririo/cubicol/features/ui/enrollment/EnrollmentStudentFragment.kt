/*
 * Shows an enrollment web page, taking its URL from the fragment arguments and sending the stored
 * session token as a "token" request header. onViewCreated sets up the WebView and attaches a
 * JavaScript bridge and a chrome client. It wires the yes and no buttons to the view model and
 * starts collecting tokenData. It then assigns the stored token to tokenData, and that value
 * reaches loadWebWithToken through the collector. File uploads from the page go through
 * fileChooserCallback, which filePickerLauncher answers once with the picker result.
 */
package pe.com.priririo.cubicol.features.ui.enrollment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.lifecycle.viewModelScope
import databinding.FragmentEnrollmentStudentBinding
import enrollment.BindingCallback
import enrollment.EnrollmentViewModel
import enrollment.FinishCallback
import enrollment.JsBridge
import enrollment.ReloadCallback
import enrollment.WebChromeHandler
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.cubicol.android.nsfatima.R

class EnrollmentStudentFragment : BaseFragment<FragmentEnrollmentStudentBinding, EnrollmentViewModel>() {

    override fun getMyViewModel(): EnrollmentViewModel = getViewModel()

    /**
     * Read lazily on first use; it is null when the argument is missing, and then no page is
     * loaded.
     */
    private val webUrl by lazy {
        arguments?.getString(KEY_BUNDLE_ID_WEB)
    }

    private var token: String = ""
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Registered as a property initializer, so it exists while the fragment is being created,
     * which the Activity Result API requires before the fragment starts.
     */
    val filePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        fileChooserCallback?.let { callback ->
            callback.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
            )
            // Cleared after one delivery, so a later picker result can't be sent to a callback
            // that has already been answered.
            fileChooserCallback = null
        }
    }

    /**
     * Each call installs a new TokenWebViewClient built from the same header map, stores the
     * token, and loads the URL with that header. With an empty or missing URL the client is still
     * replaced, but nothing is loaded.
     */
    fun loadWebWithToken(token: String) {
        val headers = hashMapOf("token" to token)

        // Configurar interceptor de sesión
        viewDataBinding.myWeb.webViewClient = TokenWebViewClient(
            headers,
            requireActivity(),
            WebNavigationCallback(this@EnrollmentStudentFragment),
            DefaultErrorPolicy
        )
        this.token = token
        if (!webUrl.isNullOrEmpty()) {
            viewDataBinding.myWeb.loadUrl(webUrl ?: "", hashMapOf("token" to token))
        }
    }

    // BR variable id
    override fun getBindingVariable(): Int = 18
    override fun getLayoutId(): Int = R.layout.fragment_enrollment_student

    override fun onFragmentViewReady(view: View) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Implementacion del web view

        viewDataBinding.myWeb.settings.apply {
            // Needed so page scripts can run and reach the bridge added below.
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = true
            displayZoomControls = true
        }


        viewDataBinding.myWeb.apply {
            val jsBridge = JsBridge(
                onReloadRequested = ReloadCallback(this@EnrollmentStudentFragment),
                onActionRequested = BindingCallback(viewDataBinding),
                onFinishRequested = FinishCallback(this@EnrollmentStudentFragment)
            )
            // Page scripts reach the bridge under the global name "Android", for example
            // window.Android.
            addJavascriptInterface(jsBridge, "Android")
            webChromeClient = WebChromeHandler(this@EnrollmentStudentFragment)
        }

        viewDataBinding.buttonYes.setOnClickListener {
            myViewModel.onEnrollmentConfirmed()
        }

        viewDataBinding.buttonNo.setOnClickListener {
            myViewModel.onEnrollmentDeclined()
        }

        //Web observer lifecycle

        viewLifecycleOwner.lifecycleScope.launch {
            // Collected from the view's first start on, so the page loads once per view (not again
            // on coming back from the file picker, which would lose what was entered).
            viewLifecycleOwner.withStarted { }
            myViewModel.tokenData.collect { loadWebWithToken(it) }
        }


        // The collector above is launched before tokenData is assigned at the end of this block,
        // so the assignment is observed once the view has started.
        myViewModel.apply {
            showLoading(true)
            // Runs in the view model's scope, so loadEnrollment is not cancelled when this view is
            // destroyed.
            viewModelScope.launch {
                loadEnrollment()
            }
            tokenData.value = appConfig.getToken()

        }
    }

    companion object {
        const val KEY_BUNDLE_ID_WEB = "KEY_BUNDLE_ID_WEB"
    }

}
