package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** dialog_image_detail: no code uses it yet. */
class DialogImageDetailBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
