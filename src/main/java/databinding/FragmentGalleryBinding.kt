/*
 * Binds the gallery. A horizontal album list and a three-column photo grid take the ViewModel's
 * adapters, and observers keep the title, subtitle and empty label current. The lists are set up
 * before the lifecycle check, so they are attached even when no owner is available yet.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gallery.GalleryViewModel
import pe.cubicol.android.nsfatima.R

/** fragment_gallery: photo albums (variable 26: GalleryViewModel): albums in w, the open album's photos in photoList. */
class FragmentGalleryBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 26) {
    @JvmField val s: Button = root.findViewById(R.id.s)
    @JvmField val t: ImageView = root.findViewById(R.id.t)
    @JvmField val y: TextView = root.findViewById(R.id.y)
    @JvmField val w: RecyclerView = root.findViewById(R.id.w)
    @JvmField val u: Button = root.findViewById(R.id.u)
    @JvmField val titleText: TextView = root.findViewById(R.id.titleText)
    @JvmField val subtitleText: TextView = root.findViewById(R.id.subtitleText)
    @JvmField val emptyText: TextView = root.findViewById(R.id.emptyText)
    @JvmField val photoList: RecyclerView = root.findViewById(R.id.photoList)

    override fun bind() {
        val vm = value<GalleryViewModel>(26) ?: return
        // Layout managers are created only when missing, so later binds keep the existing ones and
        // their scroll state; the adapters are reassigned on every bind.
        if (w.layoutManager == null) w.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
        w.adapter = vm.albumAdapter
        if (photoList.layoutManager == null) photoList.layoutManager = GridLayoutManager(root.context, 3)
        photoList.adapter = vm.photoAdapter
        val owner = lifecycleOwner ?: return
        vm.title.observe(owner) { titleText.text = it }
        vm.subtitle.observe(owner) { subtitleText.text = it }
        // Only true shows the empty label; false or null hides it.
        vm.isEmpty.observe(owner) { emptyText.visibility = if (it == true) View.VISIBLE else View.GONE }
    }
}
