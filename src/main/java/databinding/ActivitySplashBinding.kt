package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** activity_splash: SplashActivity's content; no view is read through the binding. */
class ActivitySplashBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
