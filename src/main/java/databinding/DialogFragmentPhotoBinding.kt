package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** dialog_fragment_photo: no code uses it yet. */
class DialogFragmentPhotoBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
