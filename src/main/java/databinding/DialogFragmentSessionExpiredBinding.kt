package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** dialog_fragment_session_expired: no code uses it yet. */
class DialogFragmentSessionExpiredBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
