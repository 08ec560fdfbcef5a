/*
 * Lets the user pick a file through the system content picker, then reads its display name and
 * bytes. Both are handed, Base64-encoded and with a new InvoiceUploader, to the parent fragment
 * when that parent is a PaymentNavigator. The sheet then dismisses.
 */
package invoice

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.BottomSheetAttachInvoiceBinding
import org.koin.android.ext.android.get
import payments.PaymentNavigator
import pe.cubicol.android.nsfatima.R

/**
 * The sheet to attach an invoice to the payments: the family picks a file (PDF, XML, image), which is
 * handed to the payments screen (its parent) to send.
 */
class AttachInvoiceBottomSheet : BottomSheetDialogFragment() {

    /**
     * Registered as a field so registration happens before the fragment starts, as the Activity
     * Result API requires; a cancelled pick gives null and nothing happens.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) send(uri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<BottomSheetAttachInvoiceBinding>(inflater, R.layout.bottom_sheet_attach_invoice, container, false)
        binding.pickButton.setOnClickListener { picker.launch("*/*") }
        binding.cancelButton.setOnClickListener { dismiss() }
        return binding.root
    }

    private fun send(uri: Uri) {
        val resolver = requireContext().contentResolver
        // The name comes from the provider's DISPLAY_NAME, else the URI's last path segment, else
        // "factura".
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } ?: uri.lastPathSegment ?: "factura"
        // The whole file is read into memory; if no stream can be opened, nothing is sent and the
        // sheet stays open.
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        (parentFragment as? PaymentNavigator)?.onDocumentReceived(InvoiceUploader(get(), get()), name, Base64.encodeToString(bytes, Base64.NO_WRAP))
        // Also runs when the parent is not a PaymentNavigator, in which case nothing receives the
        // document.
        dismiss()
    }
}
