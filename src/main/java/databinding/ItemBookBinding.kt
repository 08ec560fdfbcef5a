/*
 * Binds one book card: bind reads the LibraryPublishesView under variable 31 and fills the title
 * and author text views.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.LibraryPublishesView
import pe.cubicol.android.nsfatima.R

/** item_book: one book card (variable 31: LibraryPublishesView). */
abstract class ItemBookBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 31) {
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val author: TextView = root.findViewById(R.id.author)
}

class ItemBookBindingImpl(component: DataBindingComponent?, root: View) : ItemBookBinding(component, root) {
    override fun bind() {
        val item = value<LibraryPublishesView>(31) ?: return
        // A null title falls back to publishName; a non-null title is used as is, even when it is
        // empty.
        title.text = item.title ?: item.publishName
        author.text = item.author
    }
}
