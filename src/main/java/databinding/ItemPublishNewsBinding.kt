package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** item_publish_news: a news post on the wall. */
class ItemPublishNewsBinding(component: DataBindingComponent?, root: View) : PublishItemBinding(component, root)
