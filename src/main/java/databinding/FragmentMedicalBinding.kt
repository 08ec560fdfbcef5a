/*
 * Binds the medical screen once per ViewModel, after a lifecycle owner exists. The records list
 * takes the ViewModel's adapter, the refresh spinner follows isRefreshing, and the message label
 * shows or hides with its text.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import medical.MedicalViewModel
import pe.cubicol.android.nsfatima.R

/** fragment_medical (variable 74: MedicalViewModel): the records, the pull to refresh and a message. */
class FragmentMedicalBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 74) {
    @JvmField val backButton: Button = root.findViewById(R.id.backButton)
    @JvmField val newsButton: Button = root.findViewById(R.id.newsButton)
    @JvmField val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
    @JvmField val rvMedical: RecyclerView = root.findViewById(R.id.rvMedical)
    @JvmField val messageText: TextView = root.findViewById(R.id.messageText)

    private var bound: MedicalViewModel? = null

    override fun bind() {
        val vm = value<MedicalViewModel>(74) ?: return
        val owner = lifecycleOwner ?: return
        if (vm === bound) return
        bound = vm
        rvMedical.layoutManager = LinearLayoutManager(root.context)
        rvMedical.adapter = vm.adapter
        // Each state is handed straight back to the ViewModel's showRecords; the binding only
        // supplies observation tied to the owner's lifecycle.
        vm.stateLiveData.observe(owner) { vm.showRecords(it) }
        vm.isRefreshing.observe(owner) { swipeRefresh.isRefreshing = it }
        vm.message.observe(owner) {
            messageText.text = it
            // Both null and "" hide the label.
            messageText.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
