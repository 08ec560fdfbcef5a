package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** fragment_make_homework: no code uses it yet. */
class FragmentMakeHomeworkBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
