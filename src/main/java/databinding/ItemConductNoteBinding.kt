package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** item_conduct_note: no code uses it yet. */
class ItemConductNoteBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
