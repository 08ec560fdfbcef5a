package databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import pe.cubicol.android.nsfatima.R

/** fragment_medical (variable 74: MedicalViewModel). */
class FragmentMedicalBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 74) {
    @JvmField val backButton: Button = root.findViewById(R.id.backButton)
    @JvmField val newsButton: Button = root.findViewById(R.id.newsButton)
    @JvmField val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
}
