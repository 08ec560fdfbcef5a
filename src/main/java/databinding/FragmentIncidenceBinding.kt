/*
 * Binds the incidents screen once per ViewModel, after a lifecycle owner exists. The list, the
 * title and the refresh spinner follow the ViewModel, and the empty state and the error state
 * share the single emptyText label through showText.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import incidence.IncidenceViewModel
import pe.cubicol.android.nsfatima.R

/** fragment_incidence (variable 28: IncidenceViewModel): the title, the incidents and their pull to refresh. */
class FragmentIncidenceBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 28) {
    @JvmField val t: Button = root.findViewById(R.id.t)
    @JvmField val s: Button = root.findViewById(R.id.s)
    @JvmField val x: SwipeRefreshLayout = root.findViewById(R.id.x)
    @JvmField val u = IncludeBinding(root.findViewById(R.id.u))
    @JvmField val titleText: TextView = root.findViewById(R.id.titleText)
    @JvmField val emptyText: TextView = root.findViewById(R.id.emptyText)
    @JvmField val rvIncidents: RecyclerView = root.findViewById(R.id.rvIncidents)

    private var bound: IncidenceViewModel? = null

    override fun bind() {
        val vm = value<IncidenceViewModel>(28) ?: return
        val owner = lifecycleOwner ?: return
        if (vm === bound) return
        bound = vm
        rvIncidents.layoutManager = LinearLayoutManager(root.context)
        rvIncidents.adapter = vm.adapter
        vm.title.observe(owner) { titleText.text = it }
        vm.isRefreshing.observe(owner) { x.isRefreshing = it }
        vm.isEmpty.observe(owner) { showText(it, "No hay incidencias registradas") }
        vm.hasError.observe(owner) { showText(it, "No se pudieron cargar las incidencias") }
    }

    /**
     * When show is true, shows this text. When show is false, hides the label only if it still
     * holds this same text, so one state turning off cannot hide the other's message. For example,
     * after hasError shows its message, an isEmpty value of false finds different text and leaves
     * the error visible.
     */
    private fun showText(show: Boolean, text: String) {
        if (show) emptyText.text = text
        if (show || emptyText.text == text) emptyText.visibility = if (show) View.VISIBLE else View.GONE
    }
}
