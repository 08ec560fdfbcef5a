package courier

import androidx.lifecycle.Observer
import pe.com.priririo.cubicol.features.ui.courier.CourierReadFragment

/** Shows what went wrong on the read screen. */
class ErrorHandler(private val fragment: CourierReadFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (!value.isNullOrEmpty()) fragment.showMessage(value)
        fragment.viewDataBinding.swipeRefresh.isRefreshing = false
    }
}
