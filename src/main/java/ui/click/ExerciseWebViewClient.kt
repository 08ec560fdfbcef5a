package ui.click

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** The description of an activity (text or video): a tapped link is handed to [onLink] instead of loading in the row. */
class ExerciseWebViewClient(private val onLink: (String) -> Unit) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        onLink(request?.url?.toString() ?: return false)
        return true
    }
}
