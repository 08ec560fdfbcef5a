package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** bottom_sheet_attach_invoice: no code reads it yet. */
class BottomSheetAttachInvoiceBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
