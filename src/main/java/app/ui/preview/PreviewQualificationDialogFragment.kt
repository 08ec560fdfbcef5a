/*
 * Shows a PDF whose path comes from the BUNDLE_QUALIFICATION_FILE argument in a full-screen dialog
 * with close and save buttons. onCreateView inflates the data-binding layout. onViewCreated builds
 * a PDFViewPager into pdfContainer and wires both buttons to click dispatchers. onStart sizes the
 * window, and onDestroy drops the binding and viewer references.
 */
package app.ui.preview

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import databinding.DialogFragmentPreviewQualificationBinding
import ui.click.ClickDispatcher
import es.voghdev.pdfviewpager.library.PDFViewPager
import pe.cubicol.android.nsfatima.R

class PreviewQualificationDialogFragment: DialogFragment() {
    var binding: DialogFragmentPreviewQualificationBinding? = null
    var pdfView: PDFViewPager? = null
    /**
     * Read once on first access; null when the arguments or the key are missing.
     */
    val pathArg = lazy { arguments?.getString("BUNDLE_QUALIFICATION_FILE") }
    companion object {
        const val defaultValue = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // dialog without title bar
        dialog?.window!!.requestFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_preview_qualification, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pathArg.value?.let {
            println("### EL PATH PDF ES : ${it}")
            pdfView = PDFViewPager(requireContext(), it)
            try {
                if(!pathArg.value.isNullOrEmpty()) {
                    // Any earlier viewer is removed first, so the container holds only this
                    // document.
                    binding?.pdfContainer?.removeAllViews()
                    binding?.pdfContainer?.addView(pdfView)
                    val tama = pdfView?.adapter?.count
                    println("### EL TAMAÑO ES: ${tama}")
                    tama?.let {
                        // The page indicator shows only for documents with more than one page; a
                        // null page count leaves its visibility unchanged.
                        if (it > 1) {
                            binding?.pageIndicator?.visibility = View.VISIBLE
                        } else {
                            binding?.pageIndicator?.visibility = View.GONE
                        }
                    }
                }
            } catch (ex: Exception) {

            }
        }
        // Each button gets a dispatcher built with its own code and this dialog.
        binding?.closeButton?.setOnClickListener(ClickDispatcher(9,this))
        binding?.saveButton?.setOnClickListener(app.adapters.ClickDispatcher(10,this))
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        pdfView = null
    }

    override fun onStart() {
        super.onStart()
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        // The dialog's window exists by onStart, so it is stretched to fill the screen here over a
        // translucent background colour.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.blackTransparent)))
        dialog?.window!!.setLayout(width, height)
    }
}
