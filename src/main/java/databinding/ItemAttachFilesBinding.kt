package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** item_attach_files: no code uses it. */
class ItemAttachFilesBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
