package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** item_menu_option: no code uses it. */
class ItemMenuOptionBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
