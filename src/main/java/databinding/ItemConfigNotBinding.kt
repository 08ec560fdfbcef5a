package databinding

import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** item_config_not: one notification type with its switch (filled by confignot.ConfigNotStateObserver). */
class ItemConfigNotBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val switchState: Switch = root.findViewById(R.id.switchState)
}
