package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** fragment_menu_courier: no code uses it yet. */
class FragmentMenuCourierBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
