package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** dialog_fragment_preview_file: no code uses it yet. */
class DialogFragmentPreviewFileBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
