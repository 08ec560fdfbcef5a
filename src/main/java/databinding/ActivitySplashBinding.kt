package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** activity_splash: no code uses it yet. */
class ActivitySplashBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
