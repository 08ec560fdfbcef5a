package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** dialog_show_homework_calification: no code uses it yet. */
class DialogShowHomeworkCalificationBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
