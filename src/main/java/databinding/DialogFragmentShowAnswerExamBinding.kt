package databinding

import android.view.View
import android.webkit.WebView
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** dialog_fragment_show_answer_exam: the results page of an exam attempt (used by ShowAnswerExamDialog). */
class DialogFragmentShowAnswerExamBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val webView: WebView = root.findViewById(R.id.webView)
    @JvmField val btnClose: View = root.findViewById(R.id.btnClose)
}
