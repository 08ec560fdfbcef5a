package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** dialog_fragment_preview_video: no code uses it. */
class DialogFragmentPreviewVideoBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
