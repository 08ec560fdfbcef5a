/*
 * Exposes the unit picker's close button and unit grid; it binds no variable, and inflate builds
 * it through DataBindingUtil.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import pe.cubicol.android.nsfatima.R

/** dialog_fragment_choose_unit: the units of a course in a grid. */
class DialogFragmentChooseUnitBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val btnClose: View = root.findViewById(R.id.btnClose)
    @JvmField val rvUnits: RecyclerView = root.findViewById(R.id.rvUnits)

    /**
     * parent may be null; with attachToParent false the inflated root is returned unattached.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogFragmentChooseUnitBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_choose_unit, parent, attachToParent)
    }
}
