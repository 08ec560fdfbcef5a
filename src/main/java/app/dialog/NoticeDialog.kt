/*
 * Fills the notice layout from the "title" and "message" arguments and closes itself from the
 * close button; with no arguments it shows "Aviso" and no message.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import databinding.DialogFragmentAdvertisingBinding
import pe.cubicol.android.nsfatima.R

/** A notice of the school ("title" and "message" arguments); "Cerrar" closes it. */
class NoticeDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<DialogFragmentAdvertisingBinding>(inflater, R.layout.dialog_fragment_advertising, container, false)
        // Each view is looked up by id on the binding's root, so these ids must exist in
        // dialog_fragment_advertising.
        binding.root.findViewById<TextView>(R.id.tvNoticeTitle).text = arguments?.getString("title") ?: "Aviso"
        // Unlike the title, a missing message gets no default text.
        binding.root.findViewById<TextView>(R.id.tvNoticeMessage).text = arguments?.getString("message") ?: ""
        binding.root.findViewById<Button>(R.id.btnNoticeClose).setOnClickListener { dismiss() }
        return binding.root
    }
}
