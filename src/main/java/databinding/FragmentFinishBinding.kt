package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** fragment_finish: no code uses it yet. */
class FragmentFinishBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
