/*
 * Shows an online exam inside a WebView by posting the user's token to the exam URL from the
 * fragment arguments, after setting the stored session cookie for the base URL. Page load
 * callbacks toggle the view model's loading flag and restyle images, iframes and embeds to fit the
 * screen. Any load, HTTP or SSL error sets hasError. Both buttons and system back go through
 * handleBackPress, which leaves at once after an error and otherwise asks for confirmation and
 * clicks the page's save button. The page can end the exam itself through the JavaScript object
 * registered as "Android".
 */
package pe.com.priririo.cubicol.features.ui.virtualExam.webViewExam

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.Navigation
import config.AppConfig
import databinding.FragmentStartExamBinding
import dialog.ConfirmDialog
import exam.ExamJsBridge
import exam.StartExamViewModel
import java.net.URLEncoder
import java.util.HashMap
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pe.cubicol.android.nsfatima.R
import pe.com.priririo.cubicol.features.base.BaseFragment

class StartExamFragment: BaseFragment<FragmentStartExamBinding, StartExamViewModel>(){

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Injected lazily by Koin, but the init block below resolves it as soon as the fragment is
     * constructed, so Koin must already be able to provide it by then.
     */
    private val session: AppConfig by inject()

    private lateinit var navController: NavController
    /**
     * Read once at construction, so this instance keeps using that value even if the session's
     * token changes later.
     */
    val token: String
    /**
     * Base URL that the session cookie is set for in onFragmentViewReady.
     */
    private val cookieUrl: String

    init {
        session.getUserId()
        session.getUserType()
        token = session.getToken()
        session.getSchoolId()
        session.getAcademicYear()
        cookieUrl = session.getBaseUrl()
    }

    /**
     * Lazy, so the arguments are read only on first use; a missing key gives null, which the POST
     * below turns into an empty URL.
     */
    val examUrl by lazy { arguments?.getString("BUNDLE_URL_EXAM") }

    private val viewModel: StartExamViewModel by viewModel()

    override fun getLayoutId(): Int
        = R.layout.fragment_start_exam

    override fun getMyViewModel(): StartExamViewModel
        = viewModel

    override fun getBindingVariable(): Int
        = 97

    @SuppressLint("SetJavaScriptEnabled")
    override fun onFragmentViewReady(view: View) {
        //CLICK BUTTON BACK
        viewDataBinding.btnBack.setOnClickListener { handleBackPress() }
        //CLICK BUTTON CLOSE DIALOG
        viewDataBinding.btnClose.setOnClickListener { handleBackPress() }

        navController = Navigation.findNavController(
                /* activity = */ requireActivity(), R.id.nav_host_fragment
        )

        // Bound to the view lifecycle, so the callback goes away with the view, and system back
        // follows the same rule as the two buttons.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { handleBackPress() }
        })

        //CONFIG WEBVIEW
        val webSettings: WebSettings = viewDataBinding.myWebView.settings
        // JavaScript is needed for the injected styling scripts, the bridge and the jQuery click
        // sent on confirm.
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = true
        //CONFIG WEBVIEW CLIENT
        viewDataBinding.myWebView.webChromeClient = WebChromeClient()
        viewDataBinding.myWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(
                    view: WebView?,
                    url: String?
            ) {
                println("##### PAGE FINISHED")
                // Runs after every finished page, error pages included: images become block
                // elements capped at the container width with proportional height, so wide
                // pictures do not force sideways scrolling.
                view?.loadUrl("javascript:document.querySelectorAll('img').forEach(function(element, index){ element.style.display = 'block'; element.style.maxWidth = '100%'; element.style.height = 'auto'; });")
                // Iframes and embeds get the same treatment: no border and full container width.
                view?.loadUrl("javascript:document.querySelectorAll('iframe').forEach(function(element, index){ element.style.border = '0px'; element.style.width = '100%'; });")
                view?.loadUrl("javascript:document.querySelectorAll('embed').forEach(function(element, index){ element.style.border = '0px'; element.style.width = '100%'; });")
                // Pairs with onPageStarted, so the spinner is hidden even when the load failed.
                viewModel.showLoading(false)
                super.onPageFinished(
                        /* view = */ view,
                        /* url = */ url
                )
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                viewModel.showLoading(true)
            }

            override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
            ) {
                println("#### ERROR onReceivedError")
                super.onReceivedError(
                        /* view = */ view,
                        /* request = */ request,
                        /* error = */ error
                )
                // This callback fires for any failed resource, not only the main page, so a single
                // broken image is enough to skip the exit confirmation.
                hasError = true
            }

            override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(
                        /* view = */ view,
                        /* request = */ request,
                        /* errorResponse = */ errorResponse
                )
                println("#### ERROR LOAD URL")
                hasError = true
            }

            override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
            ) {
                println("#### ERROR onReceivedSslError")
                // The default handling cancels the request, so the page does not load over a
                // rejected certificate, and hasError lets back leave without the dialog.
                super.onReceivedSslError(
                        /* view = */ view,
                        /* handler = */ handler,
                        /* error = */ error
                )
                hasError = true
            }
        }
        viewDataBinding.myWebView.webChromeClient = object : WebChromeClient() {}
        //AGREGAR LA INYECCION MAAAAAAAAGICA
        val cookie = session.getSessionCookie()
        val cookieManager = CookieManager.getInstance()
        println("### EL COOKIE ES :$cookie")
        // Set before postUrl so the first exam request already carries the session cookie; it is
        // keyed to the base URL, so only requests to that site receive it.
        cookieManager.setCookie(cookieUrl, cookie)
        cookieManager.setAcceptThirdPartyCookies(viewDataBinding.myWebView, true)
        // Page scripts reach this bridge as window.Android; its finish callback marks the exam as
        // finished in the session and pops this screen off the back stack.
        viewDataBinding.myWebView.addJavascriptInterface(
                ExamJsBridge(
                        context = requireContext(),
                        onFinishTest = {
                            defaultIndex
                            session.setExamFinished(true)
                            navController.popBackStack()
                        }
                ),
                "Android"
        )
        val postData: MutableMap<String, String> = HashMap()
        postData["token"] = token
        // Aquí construyes manualmente el "application/x-www-form-urlencoded"
        // El formato es: llave1=valor1&llave2=valor2...
        // IMPORTANTE encodear el valor para que caracteres raros no rompan la petición
        val postDataString = "token=" + URLEncoder.encode(token, "UTF-8")

        // Ahora mandas el String directo (no un Map)
        viewDataBinding.myWebView.postUrl(examUrl ?: "", postDataString.toByteArray())
    }

    /**
     * Set by the error callbacks and never cleared in this class, so once any load fails, every
     * later back press leaves without the dialog.
     */
    private var hasError: Boolean = false

    /**
     * After an error it pops the back stack at once. Otherwise the confirm action clicks the page
     * element with id btnGrabarExamen, and this branch does not pop the back stack itself.
     */
    fun handleBackPress() {
        if (hasError) {
            navController.popBackStack()
        } else {
            ConfirmDialog {
                // Relies on the loaded page defining jQuery's $ function.
                viewDataBinding.myWebView.loadUrl("javascript:\$('#btnGrabarExamen').click();")
            }.show(
                    /* manager = */ childFragmentManager,
                    /* tag = */ "CLOSE_DIALOG_FRAGMENT"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
