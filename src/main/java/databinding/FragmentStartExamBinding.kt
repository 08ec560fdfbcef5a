/*
 * Holds the exam screen's back and close buttons and its web view, each looked up once by id.
 */
package databinding

import android.view.View
import android.webkit.WebView
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** fragment_start_exam: an exam taken in a web page (variable 97: its ViewModel). */
abstract class FragmentStartExamBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 97) {
    @JvmField val btnBack: View = root.findViewById(R.id.btnBack)
    @JvmField val btnClose: View = root.findViewById(R.id.btnClose)
    @JvmField val myWebView: WebView = root.findViewById(R.id.myWebView)
}

/**
 * Concrete subclass that adds nothing and does not override bind, so neither class here reads
 * variable 97.
 */
class FragmentStartExamBindingImpl(component: DataBindingComponent?, root: View) : FragmentStartExamBinding(component, root)
