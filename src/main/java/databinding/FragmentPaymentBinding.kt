/*
 * Binds the receipts screen to a PaymentViewModel. bind() wires the list once per ViewModel
 * instance and keeps the pull-to-refresh spinner in step with two loading flags. It also lets two
 * other flags share one emptyText for the no-data message and the error message.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import payments.PaymentViewModel
import pe.cubicol.android.nsfatima.R

/** fragment_payment (variable 83: PaymentViewModel): the receipts, their pull to refresh and an empty text. */
class FragmentPaymentBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 83) {
    @JvmField val rvPayments: RecyclerView = root.findViewById(R.id.rvPayments)
    @JvmField val buttonAttach: Button = root.findViewById(R.id.buttonAttach)
    @JvmField val swipeRefresher: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresher)
    @JvmField val emptyText: TextView = root.findViewById(R.id.emptyText)

    private var bound: PaymentViewModel? = null

    override fun bind() {
        val vm = value<PaymentViewModel>(83) ?: return
        val owner = lifecycleOwner ?: return
        if (vm === bound) return
        bound = vm
        rvPayments.layoutManager = LinearLayoutManager(root.context)
        rvPayments.adapter = vm.adapter.adapter
        // Each flag's observer ORs in the other flag, so the spinner stays on until both loading
        // and refreshing are false.
        vm.isLoading.observe(owner) { swipeRefresher.isRefreshing = it || vm.getRefreshing() }
        vm.isRefreshing.observe(owner) { swipeRefresher.isRefreshing = it || vm.isLoading.value == true }
        vm.isEmpty.observe(owner) { show(it, "No hay pagos registrados") }
        vm.hasError.observe(owner) { show(it, "No se pudieron cargar los pagos") }
    }

    /**
     * Shows text when visible is true. When visible is false, it hides emptyText only if emptyText
     * still holds this text. Example: isEmpty true shows the no-payments text; hasError false then
     * leaves it visible because the texts differ; if hasError later turns true, its text replaces
     * the first one.
     */
    private fun show(visible: Boolean, text: String) {
        if (visible) emptyText.text = text
        if (visible || emptyText.text == text) emptyText.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
