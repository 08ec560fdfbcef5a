package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** A layout no screen of the first commit shows yet. */
class FragmentTeacherSummaryBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
