/*
 * Looks up the finished-homework screen's message, title and two buttons under root; bind is not
 * overridden, so nothing here sets their text or clicks.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** fragment_finish: a homework was sent. */
class FragmentFinishBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val tvMessage: TextView = root.findViewById(R.id.tvMessage)
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    @JvmField val btnSeeAnswer: View = root.findViewById(R.id.btnSeeAnswer)
    @JvmField val btnBackToCourse: View = root.findViewById(R.id.btnBackToCourse)
}
