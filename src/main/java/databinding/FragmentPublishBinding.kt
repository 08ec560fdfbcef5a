/*
 * Binds the wall screen's header to a PublishViewModel. Once a ViewModel and a lifecycle owner are
 * present, bind() observes five text LiveData values, each shown behind a fixed label, and routes
 * the news and menu buttons to the ViewModel. The list, the refresh layout and the other views are
 * only looked up here.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import pe.com.priririo.cubicol.features.ui.publish.PublishViewModel
import pe.cubicol.android.nsfatima.R

/** fragment_publish: the wall (variable 87: PublishViewModel), with the user's header. */
class FragmentPublishBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 87) {
    @JvmField val actionButton: Button = root.findViewById(R.id.actionButton)
    @JvmField val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
    @JvmField val recyclerPublish: RecyclerView = root.findViewById(R.id.recyclerPublish)
    @JvmField val includeLayout: IncludeBinding = IncludeBinding(root.findViewById(R.id.includeLayout))
    @JvmField val nameText: TextView = root.findViewById(R.id.nameText)
    @JvmField val userText: TextView = root.findViewById(R.id.userText)
    @JvmField val idCodeText: TextView = root.findViewById(R.id.idCodeText)
    @JvmField val sedeText: TextView = root.findViewById(R.id.sedeText)
    @JvmField val turnText: TextView = root.findViewById(R.id.turnText)
    @JvmField val newsButton: Button = root.findViewById(R.id.newsButton)
    @JvmField val menuButton: Button = root.findViewById(R.id.menuButton)

    override fun bind() {
        val vm = value<PublishViewModel>(87) ?: return
        val owner = lifecycleOwner ?: return
        // Local helper that prefixes each non-empty value with its label and clears the view for
        // null or "". Example: idCodeDisplay "123" gives "Código: 123", while an empty value shows
        // nothing rather than a bare label.
        fun show(data: LiveData<String>, view: TextView, label: String) =
            data.observe(owner) { view.text = if (it.isNullOrEmpty()) "" else label + it }
        show(vm.firstNameDisplay, nameText, "Hola, ")
        show(vm.userDisplay, userText, "Usuario: ")
        show(vm.idCodeDisplay, idCodeText, "Código: ")
        show(vm.sedeDisplay, sedeText, "Sede: ")
        show(vm.turnDisplay, turnText, "Turno: ")
        // setOnClickListener replaces any earlier listener, so repeated binds leave exactly one
        // listener per button.
        newsButton.setOnClickListener { vm.openNews() }
        menuButton.setOnClickListener { vm.openMenu() }
    }
}
