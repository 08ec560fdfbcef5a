package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** dialog_fragment_config_not: no code reads it. */
class DialogFragmentConfigNotBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
