/*
 * Binds one inbox row: bind reads the EmailView under variable 42 and fills the sender, subject
 * and date line. bind does not set the avatar, background, selection indicator or menu button.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import de.hdodenhof.circleimageview.CircleImageView
import pe.com.priririo.cubicol.model.EmailView
import pe.cubicol.android.nsfatima.R

/** item_email: one inbox row (variable 42: EmailView). */
abstract class ItemEmailBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 42) {
    @JvmField val backgroundView: View = root.findViewById(R.id.backgroundView)
    @JvmField val avatar: CircleImageView = root.findViewById(R.id.avatar)
    @JvmField val selectedIndicator: View = root.findViewById(R.id.selectedIndicator)
    @JvmField val tvSender: TextView = root.findViewById(R.id.tvSender)
    @JvmField val tvSubject: TextView = root.findViewById(R.id.tvSubject)
    @JvmField val tvDate: TextView = root.findViewById(R.id.tvDate)
    @JvmField val menuButton: View = root.findViewById(R.id.menuButton)
}

class ItemEmailBindingImpl(component: DataBindingComponent?, root: View) : ItemEmailBinding(component, root) {
    override fun bind() {
        val item = value<EmailView>(42) ?: return
        tvSender.text = item.name
        tvSubject.text = item.subject
        // Nulls are dropped before date and hour are joined with one space, so a null hour shows
        // only the date, and both null give an empty line.
        tvDate.text = listOfNotNull(item.date, item.hour).joinToString(" ")
    }
}
