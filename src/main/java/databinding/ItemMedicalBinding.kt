/*
 * Binds one medical care record: bind reads the MedicalModelView under variable 50 and fills the
 * title, date and description text views.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.MedicalModelView
import pe.cubicol.android.nsfatima.R

/** item_medical: one medical care record (variable 50: MedicalModelView). */
abstract class ItemMedicalBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 50) {
    /**
     * bind never sets the shape and photo ImageViews. With no item under 50, bind returns and all
     * five views keep the previous record's content.
     */
    @JvmField val shape: ImageView = root.findViewById(R.id.shape)
    @JvmField val photo: ImageView = root.findViewById(R.id.photo)
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val date: TextView = root.findViewById(R.id.date)
    @JvmField val description: TextView = root.findViewById(R.id.description)
}

class ItemMedicalBindingImpl(component: DataBindingComponent?, root: View) : ItemMedicalBinding(component, root) {
    override fun bind() {
        val item = value<MedicalModelView>(50) ?: return
        title.text = item.title
        date.text = item.date
        description.text = item.description
    }
}
