/*
 * Sends each link the user follows in the statement's WebView to the app's webViewFragment instead
 * of loading it in place. After each page finishes, it injects two scripts that keep images and
 * frames within the view's width.
 */
package homework

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import pe.com.priririo.cubicol.features.ui.virtual_classroom.makeHomework.ReviewHomeworkFragment
import pe.cubicol.android.nsfatima.R

/** Links of the exercise's statement open in the in-app browser; images and frames fit the width. */
class WebClientCallback(private val fragment: ReviewHomeworkFragment) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // With no request URL, returning false lets the WebView load the page itself.
        val url = request?.url?.toString() ?: return false
        fragment.findNavController().navigate(R.id.webViewFragment, bundleOf("urlInterest" to url))
        // Returning true stops the WebView from also loading the link.
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // The scripts run once the load finishes, so only elements present at that moment are
        // restyled.
        view?.loadUrl("javascript:document.querySelectorAll('img').forEach(function(e){ e.style.maxWidth = '100%'; e.style.height = 'auto'; });")
        view?.loadUrl("javascript:document.querySelectorAll('iframe').forEach(function(e){ e.style.border = '0px'; e.style.width = '100%'; });")
        super.onPageFinished(view, url)
    }
}
