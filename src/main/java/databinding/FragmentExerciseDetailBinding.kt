package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** fragment_exercise_detail: no code uses it yet. */
class FragmentExerciseDetailBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
