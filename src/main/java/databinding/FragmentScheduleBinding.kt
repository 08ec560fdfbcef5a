package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** fragment_schedule: no code uses it yet. */
class FragmentScheduleBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
