/*
 * Shows the session-expired layout as a dialog and hands taps on its accept button to a
 * ClickDispatcher built with code 4 and this fragment.
 */
package app.dialog

import android.os.Bundle
import app.adapters.ClickDispatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import databinding.DialogFragmentSessionExpiredBinding
import pe.cubicol.android.nsfatima.R

/** Tells the user the session expired; "Aceptar" closes it. */
class DismissibleDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<DialogFragmentSessionExpiredBinding>(inflater, R.layout.dialog_fragment_session_expired, container, false)
        // The button is found by id on the root rather than through the binding; what code 4 does
        // is decided by the dispatcher.
        binding.root.findViewById<Button>(R.id.btnAccept).setOnClickListener(ClickDispatcher(4, this))
        return binding.root
    }
}
