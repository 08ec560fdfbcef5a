/*
 * Shows a file address in a full-screen WebView inside a dialog, titled with the decoded last path
 * segment of the address.
 */
package preview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import databinding.DialogFragmentPreviewFileBinding
import pe.cubicol.android.nsfatima.R

/** Full-screen preview of a file from its address (argument "URL_PREVIEW_KEY"). */
class PreviewDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<DialogFragmentPreviewFileBinding>(
            inflater, R.layout.dialog_fragment_preview_file, container, false
        )
        val url = arguments?.getString("URL_PREVIEW_KEY").orEmpty()
        // For example, an address ending in report%20card.pdf gets the title report card.pdf, and
        // an address with no slash is used whole.
        binding.tvTitle.text = Uri.decode(url.substringAfterLast('/'))
        binding.btnClose.setOnClickListener { dismiss() }
        // Pinch zoom works without on-screen buttons, and the page is scaled out to fit the screen
        // width.
        binding.webPreview.settings.apply {
            builtInZoomControls = true
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        // With a client set, pages and links load inside this WebView instead of opening in a
        // browser.
        binding.webPreview.webViewClient = WebViewClient()
        binding.webPreview.loadUrl(url)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart, once the dialog window exists, so the dialog fills the screen
        // instead of wrapping its content.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }
}
