package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** fragment_courier: no code uses it yet. */
class FragmentCourierBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
