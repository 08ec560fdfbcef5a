package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** item_general_top: no code uses it. */
class ItemGeneralTopBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
