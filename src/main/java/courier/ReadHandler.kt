/*
 * Observes the loaded message and puts its subject, date and HTML body on the read screen's views.
 */
package courier

import androidx.lifecycle.Observer
import pe.com.priririo.cubicol.features.ui.courier.CourierReadFragment
import pe.com.priririo.cubicol.model.CourierReadView

/** Shows a loaded message: its subject, date and HTML body. */
class ReadHandler(private val fragment: CourierReadFragment) : Observer<CourierReadView?> {
    override fun onChanged(value: CourierReadView?) {
        val binding = fragment.viewDataBinding
        // The spinner stops even for a null value, which leaves the views as they were.
        binding.swipeRefresh.isRefreshing = false
        value ?: return
        binding.tvSubject.text = value.subject
        binding.tvDate.text = value.date
        // A null body loads an empty page; the HTML is read as UTF-8.
        binding.webView.loadDataWithBaseURL(null, value.message ?: "", "text/html", "UTF-8", null)
    }
}
