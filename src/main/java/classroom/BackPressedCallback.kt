package classroom

import androidx.activity.OnBackPressedCallback
import pe.com.priririo.cubicol.features.ui.virtual_classroom.publishCourseExercise.WebViewFragment

/** Back in the in-app browser: the page before, or else the screen that opened it. */
class BackPressedCallback(private val fragment: WebViewFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val webView = fragment.view?.findViewById<android.webkit.WebView>(pe.cubicol.android.nsfatima.R.id.webView)
        if (webView != null && webView.canGoBack()) webView.goBack() else fragment.navController.popBackStack()
    }
}
