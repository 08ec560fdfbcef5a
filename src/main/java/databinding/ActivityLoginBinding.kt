package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** activity_login: the sign-in screen (variable 72: the LoginViewModel). */
class ActivityLoginBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 72) {
    @JvmField val v: View = root.findViewById(R.id.v)
    @JvmField val w: ImageView = root.findViewById(R.id.w)
    @JvmField val C: TextView = root.findViewById(R.id.C)
    @JvmField val D: View = root.findViewById(R.id.D)
    @JvmField val s: ImageView = root.findViewById(R.id.s)
}
