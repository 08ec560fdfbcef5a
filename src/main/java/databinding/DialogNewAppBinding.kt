package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** dialog_new_app: no code uses it yet. */
class DialogNewAppBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
