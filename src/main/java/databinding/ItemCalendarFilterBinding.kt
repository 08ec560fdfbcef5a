/*
 * Binds one publication type chip of the calendar filter: bind reads the CalendarPublicationView
 * under variable 32 and writes its typeDes into title.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.google.android.material.card.MaterialCardView
import pe.com.priririo.cubicol.model.CalendarPublicationView
import pe.cubicol.android.nsfatima.R

/** item_calendar_filter: one publication type chip (variable 32: CalendarPublicationView). */
abstract class ItemCalendarFilterBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 32) {
    /**
     * bind never touches cardView, so any colour or checked state set on it stays the same when
     * the same row is bound again.
     */
    @JvmField val cardView: MaterialCardView = root.findViewById(R.id.cardView)
    @JvmField val title: TextView = root.findViewById(R.id.title)
}

class ItemCalendarFilterBindingImpl(component: DataBindingComponent?, root: View) : ItemCalendarFilterBinding(component, root) {
    override fun bind() {
        val item = value<CalendarPublicationView>(32) ?: return
        title.text = item.typeDes
    }
}
