/*
 * Dialog that inflates its layout through data binding and wires two buttons. The update button is
 * handed to a ClickDispatcher, and the later button dismisses the dialog.
 */
package newapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import databinding.DialogNewAppBinding
import pe.cubicol.android.nsfatima.R
import ui.click.ClickDispatcher

/** A new version of the app is out: "Actualizar" opens its page in the Play Store, "Más tarde" closes. */
class NewAppDialog : DialogFragment() {
    /**
     * Built on each read from the running app's package name, so it needs the dialog to be
     * attached to a context.
     */
    val pkNewUrl: String
        get() = "market://details?id=" + requireContext().packageName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<DialogNewAppBinding>(inflater, R.layout.dialog_new_app, container, false)
        // The click is delegated to ClickDispatcher with 7 and this dialog as given.
        binding.root.findViewById<Button>(R.id.btnUpdate).setOnClickListener(ClickDispatcher(7, this))
        binding.root.findViewById<Button>(R.id.btnLater).setOnClickListener { dismiss() }
        return binding.root
    }
}
