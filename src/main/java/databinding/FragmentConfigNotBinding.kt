/*
 * Looks up two buttons and the settingsList container under root; bind is not overridden, so
 * nothing here adds or fills the rows of settingsList.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** fragment_config_not (variable 9: ConfigNotViewModel); settingsList holds one row per notification type. */
class FragmentConfigNotBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 9) {
    @JvmField val t: Button = root.findViewById(R.id.t)
    @JvmField val s: Button = root.findViewById(R.id.s)
    @JvmField val settingsList: LinearLayout = root.findViewById(R.id.settingsList)
}
