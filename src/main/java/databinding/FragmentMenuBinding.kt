package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** fragment_menu: no code uses it yet. */
class FragmentMenuBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
