package app.adapters

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** A post's text on the wall: a tapped link goes to the adapter's webViewIntentCallback. */
class ContentWebViewClient(private val adapter: PublishMultiAdapter) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        adapter.webViewIntentCallback(request?.url?.toString() ?: return false)
        return true
    }
}
