/*
 * Adds an attachment list, a notice frame, and attach and detail buttons to the title and date
 * from PublishItemBinding; nothing here fills them, so the list's adapter and the buttons'
 * listeners come from outside.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import pe.cubicol.android.nsfatima.R

/** item_publish_release_attach: a release with attachments on the wall. */
class ItemPublishReleaseAttachBinding(component: DataBindingComponent?, root: View) : PublishItemBinding(component, root) {
    @JvmField val noticeLayout: FrameLayout = root.findViewById(R.id.noticeLayout)
    @JvmField val attachList: RecyclerView = root.findViewById(R.id.attachList)
    @JvmField val attachButton: Button = root.findViewById(R.id.attachButton)
    @JvmField val detailButton: Button = root.findViewById(R.id.detailButton)
}
