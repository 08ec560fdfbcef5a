/*
 * Payment-screen helpers. BackPressCallback pops the fragment's navigation stack or passes back on
 * when empty. NavigationObserver takes each file event once, builds a shareable content URI
 * through FileProvider, picks a MIME type from the extension and starts a viewer. Without a viewer
 * it shows a toast with the file name.
 */
package payments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import pe.com.priririo.cubicol.features.base.Event
import pe.com.priririo.cubicol.features.ui.payments.PaymentFragment
import java.io.File

/** Back from the payments screen: to the previous screen. */
class BackPressCallback(private val fragment: PaymentFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (!fragment.navController.popBackStack()) {
            // Disabling first keeps the re-dispatched back from reaching this callback again.
            isEnabled = false
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}

/** A downloaded receipt opens in an app that shows its kind of file (PDF, XML). */
class NavigationObserver(private val fragment: PaymentFragment) : Observer<Event<File>> {
    override fun onChanged(value: Event<File>) {
        // An event already handled, such as one redelivered to a new observer, gives null, and
        // nothing opens twice.
        val file = value.getContentIfNotHandled() ?: return
        val context = fragment.requireContext()
        // The authority must match a FileProvider declared by the app with this exact name;
        // otherwise getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        // The read grant lets the viewer app open a file kept in this app's private storage.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            fragment.showToast("Archivo guardado: ${file.name}")
        }
    }
}
