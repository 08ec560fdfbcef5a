/*
 * Shows a yes/no dialog built from the close layout: confirm runs the callback and then closes,
 * cancel only closes.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import databinding.DialogFragmentCloseBinding
import pe.cubicol.android.nsfatima.R

/** Asks before leaving an exam: "Sí" runs [onConfirm] (the page saves the exam), "No" stays. */
class ConfirmDialog(val onConfirm: () -> Unit) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<DialogFragmentCloseBinding>(inflater, R.layout.dialog_fragment_close, container, false)
        // onConfirm runs before dismiss, so the caller's save starts while the dialog is still
        // shown; both buttons end by dismissing it.
        binding.btnConfirm.setOnClickListener {
            onConfirm()
            dismiss()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
        return binding.root
    }
}
