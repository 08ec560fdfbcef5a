package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.PublishView
import pe.cubicol.android.nsfatima.R

/**
 * What the wall's item_publish_* layouts share: the post's title and date, from variable `item`
 * (PublishView). The code sets it by name, so its id (52) is chosen here. The adapter puts the
 * post's HTML text in each layout's WebView myWebviewBase.
 */
abstract class PublishItemBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 52) {
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val date: TextView = root.findViewById(R.id.date)

    var item: PublishView?
        get() = value(52)
        set(value) {
            setVariable(52, value)
        }

    override fun bind() {
        val publish = item ?: return
        title.text = publish.title
        date.text = publish.date
    }
}
