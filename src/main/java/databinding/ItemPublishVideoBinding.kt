package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** item_publish_video: a YouTube video post on the wall. */
class ItemPublishVideoBinding(component: DataBindingComponent?, root: View) : PublishItemBinding(component, root)
