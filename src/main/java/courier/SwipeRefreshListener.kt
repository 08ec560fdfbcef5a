package courier

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import pe.com.priririo.cubicol.features.ui.courier.CourierReadFragment

/** Pull to refresh on the read screen: the message again. */
class SwipeRefreshListener(private val fragment: CourierReadFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.myViewModel.reload()
    }
}
