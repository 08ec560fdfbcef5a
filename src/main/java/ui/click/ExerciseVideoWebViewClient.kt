package ui.click

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** The description of a video activity: a tapped link is handed to [onLink] instead of loading in the row. */
class ExerciseVideoWebViewClient(private val onLink: (String) -> Unit) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        onLink(request?.url?.toString() ?: return false)
        return true
    }
}
