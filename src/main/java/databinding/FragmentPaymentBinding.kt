package databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import pe.cubicol.android.nsfatima.R

/** fragment_payment (variable 83: PaymentViewModel). */
class FragmentPaymentBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 83) {
    @JvmField val rvPayments: RecyclerView = root.findViewById(R.id.rvPayments)
    @JvmField val buttonAttach: Button = root.findViewById(R.id.buttonAttach)
    @JvmField val swipeRefresher: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresher)
}
