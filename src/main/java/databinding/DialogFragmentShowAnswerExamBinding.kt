package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** dialog_fragment_show_answer_exam: no code uses it yet. */
class DialogFragmentShowAnswerExamBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
