/*
 * Exposes the report card preview's page container, page indicator, and close and save buttons.
 * pdfContainer is typed as a ViewGroup so pages can be added into it; nothing is bound.
 */
package databinding

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** dialog_fragment_preview_qualification: the report card PDF preview (no variable). */
class DialogFragmentPreviewQualificationBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val pdfContainer: ViewGroup = root.findViewById(R.id.pdfContainer)
    @JvmField val pageIndicator: View = root.findViewById(R.id.pageIndicator)
    @JvmField val closeButton: View = root.findViewById(R.id.closeButton)
    @JvmField val saveButton: View = root.findViewById(R.id.saveButton)
}
