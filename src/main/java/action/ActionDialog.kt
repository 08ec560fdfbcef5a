/*
 * A framework-managed alert whose text comes from the arguments; Aceptar calls the optional
 * callback before dismissing, and a missing "message" falls back to a default question.
 */
package action

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Asks to confirm an action ("message" argument): "Aceptar" runs [onAction], "Cancelar" closes. */
class ActionDialog : DialogFragment() {
    /**
     * Left null, Aceptar only closes the dialog.
     */
    var onAction: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString("message") ?: "¿Deseas continuar?")
            .setPositiveButton("Aceptar") { _, _ -> onAction?.invoke(); dismiss() }
            .setNegativeButton("Cancelar") { _, _ -> dismiss() }
            .create()
}
