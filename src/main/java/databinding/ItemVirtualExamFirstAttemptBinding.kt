package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** item_virtual_exam_first_attempt: no code uses it. */
class ItemVirtualExamFirstAttemptBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
