package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** dialog_fragment_session_expired: DismissibleDialog's layout; its views are found through the root. */
class DialogFragmentSessionExpiredBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
