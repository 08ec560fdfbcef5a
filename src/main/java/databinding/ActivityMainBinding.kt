/*
 * Gives typed access to the main screen's drawer layout, its bottom navigation and the two frames
 * that hold the drawer menus. It binds no variable, so bind does nothing and the views are only
 * looked up once, at construction.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import pe.cubicol.android.nsfatima.R

/** activity_main: the navigation host and bottom navigation, between the two drawers. */
class ActivityMainBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val drawerLayout: DrawerLayout = root.findViewById(R.id.drawerLayout)
    @JvmField val bottomNavigation: BottomNavigationView = root.findViewById(R.id.bottomNavigation)
    @JvmField val courierMenuContainer: FrameLayout = root.findViewById(R.id.courierMenuContainer)
    @JvmField val userMenuContainer: FrameLayout = root.findViewById(R.id.userMenuContainer)
}
