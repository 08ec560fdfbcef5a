package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** fragment_teacher_detail: a teacher's courses (variable 107: TeacherDetailViewModel). */
class FragmentTeacherDetailBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 107)
