/*
 * Looks up the message screen's views under root once, at construction. Variable 40 is passed to
 * BindingBase, but bind is not overridden and value is never read here. As a result, none of these
 * views gets text, an adapter or a listener from this class; the WebView, the attachment list and
 * the header labels must be filled by whoever holds the binding.
 */
package databinding

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import pe.cubicol.android.nsfatima.R

/** fragment_courier_read: one message (variable 40: CourierReadViewModel). */
class FragmentCourierReadBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 40) {
    @JvmField val toolbarButton: View = root.findViewById(R.id.toolbarButton)
    @JvmField val moreButton: View = root.findViewById(R.id.moreButton)
    @JvmField val menuAnchor: View = root.findViewById(R.id.menuAnchor)
    @JvmField val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
    @JvmField val tvSubject: TextView = root.findViewById(R.id.tvSubject)
    @JvmField val tvRecipients: TextView = root.findViewById(R.id.tvRecipients)
    @JvmField val tvDate: TextView = root.findViewById(R.id.tvDate)
    @JvmField val webView: WebView = root.findViewById(R.id.webView)
    @JvmField val attachRecycler: RecyclerView = root.findViewById(R.id.attachRecycler)
    @JvmField val replyButton: View = root.findViewById(R.id.replyButton)
    @JvmField val replyAllButton: View = root.findViewById(R.id.replyAllButton)
}
