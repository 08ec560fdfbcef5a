/*
 * Binds the enrollment screen by showing the ViewModel's status text. The WebView, the answer
 * buttons and answerBar are only looked up here, not filled. The observer is added once per
 * ViewModel instance and only after a lifecycle owner exists.
 */
package databinding

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import enrollment.EnrollmentViewModel
import pe.cubicol.android.nsfatima.R

/** fragment_enrollment_student (variable 18: EnrollmentViewModel): the page, the enrollment's state and the answer buttons. */
class FragmentEnrollmentStudentBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 18) {
    @JvmField val myWeb: WebView = root.findViewById(R.id.myWeb)
    @JvmField val buttonYes: Button = root.findViewById(R.id.buttonYes)
    @JvmField val buttonNo: Button = root.findViewById(R.id.buttonNo)
    @JvmField val statusText: TextView = root.findViewById(R.id.statusText)
    @JvmField val answerBar: View = root.findViewById(R.id.answerBar)

    private var bound: EnrollmentViewModel? = null

    override fun bind() {
        val vm = value<EnrollmentViewModel>(18) ?: return
        val owner = lifecycleOwner ?: return
        // Stops a repeated bind with the same ViewModel from adding a second status observer.
        if (vm === bound) return
        bound = vm
        vm.status.observe(owner) { statusText.text = it }
    }
}
