package pe.com.priririo.cubicol.features.ui.enrollment

import android.app.Activity
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

/**
 * The enrollment page's client: links of the page open in the same view with the session [headers];
 * the end of a load and load errors go to [callback] and [errorPolicy].
 */
class TokenWebViewClient(
    private val headers: Map<String, String>,
    private val activity: Activity,
    private val callback: WebNavigationCallback,
    private val errorPolicy: DefaultErrorPolicy
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (!request.isForMainFrame) return false
        view.loadUrl(request.url.toString(), headers)
        return true
    }

    override fun onPageFinished(view: WebView, url: String?) {
        callback.onPageLoaded(url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) {
            callback.onPageLoaded(request.url.toString())
            errorPolicy.onError(activity, error.description?.toString())
        }
    }
}

/** The end of a page load: the screen's loader goes off. */
class WebNavigationCallback(private val fragment: EnrollmentStudentFragment) {
    fun onPageLoaded(url: String?) {
        fragment.myViewModel.showLoading(false)
    }
}

/** A page that cannot be loaded is told with a toast. */
object DefaultErrorPolicy {
    fun onError(activity: Activity, description: String?) {
        Toast.makeText(activity, "No se pudo cargar la página de matrícula: ${description.orEmpty()}", Toast.LENGTH_SHORT).show()
    }
}
