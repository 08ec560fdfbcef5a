package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** dialog_image_detail: ImageDetailDialog's layout; its views are found through the root. */
class DialogImageDetailBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
