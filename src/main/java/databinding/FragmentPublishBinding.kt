package databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import pe.cubicol.android.nsfatima.R

/** fragment_publish: the wall (variable 87: PublishViewModel). */
class FragmentPublishBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 87) {
    @JvmField val actionButton: Button = root.findViewById(R.id.actionButton)
    @JvmField val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
    @JvmField val recyclerPublish: RecyclerView = root.findViewById(R.id.recyclerPublish)
    @JvmField val includeLayout: IncludeBinding = IncludeBinding(root.findViewById(R.id.includeLayout))
}
