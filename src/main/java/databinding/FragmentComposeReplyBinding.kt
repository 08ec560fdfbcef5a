/*
 * Wires the compose screen. The three recipient fields get contact suggestions from the ViewModel
 * and report each pick back to it, and every edit of the subject and message goes into the
 * ViewModel. bind does this once per ViewModel instance and only after a lifecycle owner exists;
 * watcher turns a text callback into a TextWatcher.
 */
package databinding

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CourierContactsAdapter
import com.google.android.flexbox.FlexboxLayout
import courier.ComposeReplyViewModel
import org.sufficientlysecure.htmltextview.HtmlTextView
import pe.com.priririo.cubicol.model.CourierContactsView
import pe.cubicol.android.nsfatima.R

/**
 * fragment_compose_reply: write, reply or forward a message (variable 95: ComposeReplyViewModel).
 * As the layout's expressions would: the To/CC/CCO fields suggest the ViewModel's contacts, and
 * subject and body are bound both ways to its subject/body. The To/CC/CCO views are AutoCompleteTextViews.
 */
class FragmentComposeReplyBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 95) {
    @JvmField val imgBack: ImageView = root.findViewById(R.id.imgBack)
    @JvmField val imgClip: ImageView = root.findViewById(R.id.imgClip)
    @JvmField val imgSend: ImageView = root.findViewById(R.id.imgSend)
    @JvmField val flexPara: FlexboxLayout = root.findViewById(R.id.flexPara)
    @JvmField val flexCc: FlexboxLayout = root.findViewById(R.id.flexCc)
    @JvmField val flexCco: FlexboxLayout = root.findViewById(R.id.flexCco)
    @JvmField val txtPara: TextView = root.findViewById(R.id.txtPara)
    @JvmField val txtCc: TextView = root.findViewById(R.id.txtCc)
    @JvmField val txtCco: TextView = root.findViewById(R.id.txtCco)
    @JvmField val edtSubject: EditText = root.findViewById(R.id.edtSubject)
    @JvmField val edtMessage: HtmlTextView = root.findViewById(R.id.edtMessage)
    @JvmField val rvAttach: RecyclerView = root.findViewById(R.id.rvAttach)
    @JvmField val originalMessage: WebView = root.findViewById(R.id.originalMessage)

    private var bound: ComposeReplyViewModel? = null

    override fun bind() {
        val vm = value<ComposeReplyViewModel>(95) ?: return
        val owner = lifecycleOwner ?: return
        if (bound === vm) return
        bound = vm
        // The list order fixes the index passed to onContactPicked: txtPara is 0, txtCc is 1 and
        // txtCco is 2.
        val fields = listOf(txtPara, txtCc, txtCco).map { it as AutoCompleteTextView }
        fields.forEachIndexed { field, view ->
            view.threshold = 1
            // The picked item is read from the adapter view at the clicked position and cast to
            // CourierContactsView, so the adapter may hold only that type.
            view.setOnItemClickListener { parent, _, position, _ ->
                vm.onContactPicked(field, parent.getItemAtPosition(position) as CourierContactsView)
            }
        }
        // Each new contact list replaces the adapters of all three fields. A null list becomes an
        // empty one, and the second argument is a separate ArrayList holding the same items.
        vm.filteredContacts.observe(owner) { list ->
            fields.forEach { it.setAdapter(CourierContactsAdapter(list.orEmpty(), ArrayList(list.orEmpty()))) }
        }
        // The comparison breaks a loop: setText fires the watcher below, which writes subject,
        // which would call this observer again. Equal text is left alone, which also keeps the
        // cursor in place.
        vm.subject.observe(owner) { if (edtSubject.text.toString() != it) edtSubject.setText(it) }
        edtSubject.addTextChangedListener(watcher { vm.subject.value = it })
        // Edits reach vm.body, but nothing in bind writes body back into edtMessage.
        edtMessage.addTextChangedListener(watcher { vm.body.value = it })
    }

    private fun watcher(onText: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // A null Editable is reported as "".
        override fun afterTextChanged(s: Editable?) = onText(s?.toString().orEmpty())
    }
}
