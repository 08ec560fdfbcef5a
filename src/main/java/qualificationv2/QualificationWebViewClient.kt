/*
 * Ends the fragment's loading state once the WebView reports that a page has finished loading.
 */
package qualificationv2

import android.webkit.WebView
import android.webkit.WebViewClient
import pe.com.priririo.cubicol.features.ui.qualificationV2.QualificationV2Fragment

/** The period's page has loaded: the loading state ends. */
class QualificationWebViewClient(private val fragment: QualificationV2Fragment) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The view and url may be null; neither is read here.
        fragment.getMyViewModel().showLoading(false)
    }
}
