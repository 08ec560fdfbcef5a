package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** dialog_fragment_advertising: NoticeDialog's layout; its views are found through the root. */
class DialogFragmentAdvertisingBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
