package enrollment

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import pe.com.priririo.cubicol.features.ui.enrollment.EnrollmentStudentFragment

/** A file input of the enrollment page opens the app's file picker; the picked file goes back to the page. */
class WebChromeHandler(private val fragment: EnrollmentStudentFragment) : WebChromeClient() {
    override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
        fragment.fileChooserCallback?.onReceiveValue(null)
        fragment.fileChooserCallback = callback
        fragment.filePickerLauncher.launch(params.createIntent())
        return true
    }
}
