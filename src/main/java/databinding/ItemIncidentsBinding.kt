/*
 * Binds one incident card: bind reads the IncidenceView under variable 48 and copies title, date,
 * description and registeredBy into the four text views of the same names.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.IncidenceView
import pe.cubicol.android.nsfatima.R

/** item_incidents: one incident (variable 48: IncidenceView). */
abstract class ItemIncidentsBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 48) {
    /**
     * bind never sets indicator, icon or photo, so their colour and images stay as last set. A
     * null item leaves all seven views unchanged.
     */
    @JvmField val indicator: View = root.findViewById(R.id.indicator)
    @JvmField val icon: ImageView = root.findViewById(R.id.icon)
    @JvmField val photo: ImageView = root.findViewById(R.id.photo)
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val date: TextView = root.findViewById(R.id.date)
    @JvmField val description: TextView = root.findViewById(R.id.description)
    @JvmField val registeredBy: TextView = root.findViewById(R.id.registeredBy)
}

class ItemIncidentsBindingImpl(component: DataBindingComponent?, root: View) : ItemIncidentsBinding(component, root) {
    override fun bind() {
        val item = value<IncidenceView>(48) ?: return
        title.text = item.title
        date.text = item.date
        description.text = item.description
        registeredBy.text = item.registeredBy
    }
}
