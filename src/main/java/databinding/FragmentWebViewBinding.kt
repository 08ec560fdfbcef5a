/*
 * Holds the in-app browser screen's views and one url variable. setUrl stores the address and
 * calls invalidateAll, and bind() shows the address in tvUrl. The static inflate builds the
 * binding for fragment_web_view through DataBindingUtil.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import pe.cubicol.android.nsfatima.R

/** fragment_web_view: the in-app browser (variable url). */
class FragmentWebViewBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val toolbar: View = root.findViewById(R.id.toolbar)
    @JvmField val closeButton: View = root.findViewById(R.id.closeButton)
    @JvmField val tvUrl: TextView = root.findViewById(R.id.tvUrl)
    @JvmField val webView: WebView = root.findViewById(R.id.webView)

    private var url: String? = null

    fun setUrl(value: String?) {
        url = value
        invalidateAll()
    }

    override fun bind() {
        // Only the address text is set; this binding does not load the page into webView.
        tvUrl.text = url
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWebViewBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_web_view, parent, attachToParent)
    }
}
