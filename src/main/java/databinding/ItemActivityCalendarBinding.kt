package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** item_activity_calendar: no code reads it yet. */
class ItemActivityCalendarBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
