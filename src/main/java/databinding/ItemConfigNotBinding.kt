package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** item_config_not: no code reads it yet. */
class ItemConfigNotBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
