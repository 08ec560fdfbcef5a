package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** item_competency: no code uses it yet. */
class ItemCompetencyBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
