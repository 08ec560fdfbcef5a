package courier

import android.os.Build
import android.view.View
import android.webkit.WebView
import androidx.annotation.RequiresApi

/** Settings of a WebView that shows a message (API 26+): autofill kept out of it. */
object WebViewUtils {
    @RequiresApi(Build.VERSION_CODES.O)
    fun configure(webView: WebView) {
        webView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        webView.settings.domStorageEnabled = false
    }
}
