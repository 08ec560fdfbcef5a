package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** dialog_fragment_advertising: no code uses it yet. */
class DialogFragmentAdvertisingBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
