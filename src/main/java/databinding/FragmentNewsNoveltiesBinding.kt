/*
 * Binds the notification screen to a NewsNoveltiesViewModel. bind() gives the list a vertical
 * layout manager and the ViewModel's adapter. Once a lifecycle owner exists, it shows or hides
 * emptyText and messageText according to the ViewModel's LiveData.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import news.NewsNoveltiesViewModel
import pe.cubicol.android.nsfatima.R

/** fragment_news_novelties: the notification list (variable 82: NewsNoveltiesViewModel). */
class FragmentNewsNoveltiesBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 82) {
    @JvmField val classroomButton: Button = root.findViewById(R.id.classroomButton)
    @JvmField val profileButton: Button = root.findViewById(R.id.profileButton)
    @JvmField val loadingLayout: IncludeBinding = IncludeBinding(root.findViewById(R.id.loadingLayout))
    @JvmField val notificationList: RecyclerView = root.findViewById(R.id.notificationList)
    @JvmField val emptyText: TextView = root.findViewById(R.id.emptyText)
    @JvmField val messageText: TextView = root.findViewById(R.id.messageText)

    override fun bind() {
        val vm = value<NewsNoveltiesViewModel>(82) ?: return
        // Only the first bind creates a layout manager; later binds keep the existing one.
        if (notificationList.layoutManager == null) notificationList.layoutManager = LinearLayoutManager(root.context)
        notificationList.adapter = vm.notificationAdapter
        // The adapter is set before this check, so the list is filled even when no lifecycle owner
        // is available yet.
        val owner = lifecycleOwner ?: return
        // A null isEmpty counts as false and hides emptyText.
        vm.isEmpty.observe(owner) { emptyText.visibility = if (it == true) View.VISIBLE else View.GONE }
        vm.message.observe(owner) {
            messageText.text = it
            // Null or "" hides the message; any other text shows it.
            messageText.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
