/*
 * Exposes the invoice sheet's pick and cancel buttons for its dialog to wire up; it binds no
 * variable.
 */
package databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** bottom_sheet_attach_invoice: the invoice sheet's buttons. */
class BottomSheetAttachInvoiceBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val pickButton: Button = root.findViewById(R.id.pickButton)
    @JvmField val cancelButton: Button = root.findViewById(R.id.cancelButton)
}
