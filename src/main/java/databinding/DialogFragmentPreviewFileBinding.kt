/*
 * Exposes the preview dialog's title, close button and WebView. No variable is bound, so the
 * dialog sets the title and loads the address itself.
 */
package databinding

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** dialog_fragment_preview_file: a file shown from its address (preview.PreviewDialogFragment). */
class DialogFragmentPreviewFileBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    @JvmField val btnClose: View = root.findViewById(R.id.btnClose)
    @JvmField val webPreview: WebView = root.findViewById(R.id.webPreview)
}
