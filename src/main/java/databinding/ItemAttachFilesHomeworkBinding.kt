package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** item_attach_files_homework: no code uses it. */
class ItemAttachFilesHomeworkBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
