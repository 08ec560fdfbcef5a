package databinding

import android.view.View
import android.webkit.WebView
import android.widget.Button
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** fragment_enrollment_student (variable 18: EnrollmentViewModel). */
class FragmentEnrollmentStudentBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 18) {
    @JvmField val myWeb: WebView = root.findViewById(R.id.myWeb)
    @JvmField val buttonYes: Button = root.findViewById(R.id.buttonYes)
    @JvmField val buttonNo: Button = root.findViewById(R.id.buttonNo)
}
