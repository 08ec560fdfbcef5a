package databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** item_publish_release: a release (notice) post on the wall. */
class ItemPublishReleaseBinding(component: DataBindingComponent?, root: View) : PublishItemBinding(component, root) {
    @JvmField val attachButton: Button = root.findViewById(R.id.attachButton)
}
