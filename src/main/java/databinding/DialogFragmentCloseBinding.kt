package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** dialog_fragment_close: no code uses it yet. */
class DialogFragmentCloseBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
