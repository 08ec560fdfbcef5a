package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** dialog_fragment_summary_qual: no code uses it yet. */
class DialogFragmentSummaryQualBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
