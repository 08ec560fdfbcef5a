/*
 * Shows a web page in a dialog that fills the screen, with a close button that dismisses it.
 */
package pe.com.priririo.cubicol.features.ui.e_learning.exam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import databinding.DialogFragmentShowAnswerExamBinding
import pe.cubicol.android.nsfatima.R

/** The results page of an exam attempt (argument "urlResource"), full screen. */
class ShowAnswerExamDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<DialogFragmentShowAnswerExamBinding>(
            inflater, R.layout.dialog_fragment_show_answer_exam, container, false
        )
        // A plain client makes links in the page load inside this view, not in another app.
        binding.webView.webViewClient = WebViewClient()
        // A missing "urlResource" loads an empty address; requireArguments throws if the dialog
        // was created with no arguments.
        binding.webView.loadUrl(requireArguments().getString("urlResource") ?: "")
        binding.btnClose.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart, when the dialog and its window exist, so the window is
        // stretched to fill the screen in both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
