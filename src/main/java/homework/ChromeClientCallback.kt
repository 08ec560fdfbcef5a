package homework

import android.webkit.WebChromeClient
import android.webkit.WebView
import pe.com.priririo.cubicol.features.ui.virtual_classroom.makeHomework.ReviewHomeworkFragment

/** Shows the loading view while the exercise's statement loads. */
class ChromeClientCallback(private val fragment: ReviewHomeworkFragment) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        fragment.setLoadingVisible(newProgress < 100)
    }
}
