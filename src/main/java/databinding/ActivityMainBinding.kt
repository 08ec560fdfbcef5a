package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.drawerlayout.widget.DrawerLayout
import pe.cubicol.android.nsfatima.R

/** activity_main: the main screen's drawers around the navigation host. */
class ActivityMainBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val drawerLayout: DrawerLayout = root.findViewById(R.id.drawerLayout)
}
