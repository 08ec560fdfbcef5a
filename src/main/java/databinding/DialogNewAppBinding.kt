package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** dialog_new_app: NewAppDialog's layout; its views are found through the root. */
class DialogNewAppBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
