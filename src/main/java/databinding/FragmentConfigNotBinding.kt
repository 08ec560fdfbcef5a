package databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** fragment_config_not (variable 9: ConfigNotViewModel). */
class FragmentConfigNotBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 9) {
    @JvmField val t: Button = root.findViewById(R.id.t)
    @JvmField val s: Button = root.findViewById(R.id.s)
}
