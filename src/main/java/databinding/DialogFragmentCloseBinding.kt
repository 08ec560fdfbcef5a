package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** dialog_fragment_close: the question before leaving an exam (used by dialog.ConfirmDialog). */
class DialogFragmentCloseBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val btnConfirm: View = root.findViewById(R.id.btnConfirm)
    @JvmField val btnCancel: View = root.findViewById(R.id.btnCancel)
}
