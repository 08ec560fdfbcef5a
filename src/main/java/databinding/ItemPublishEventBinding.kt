/*
 * Extends PublishItemBinding with one RecyclerView, eventList, looked up once when the binding is
 * built, for an event post on the wall.
 */
package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import pe.cubicol.android.nsfatima.R

/** item_publish_event: an event post on the wall. */
class ItemPublishEventBinding(component: DataBindingComponent?, root: View) : PublishItemBinding(component, root) {
    @JvmField val eventList: RecyclerView = root.findViewById(R.id.eventList)
}
