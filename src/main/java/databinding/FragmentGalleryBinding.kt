package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import pe.cubicol.android.nsfatima.R

/** fragment_gallery: photo albums (variable 26: GalleryViewModel). */
class FragmentGalleryBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 26) {
    @JvmField val s: Button = root.findViewById(R.id.s)
    @JvmField val t: ImageView = root.findViewById(R.id.t)
    @JvmField val y: TextView = root.findViewById(R.id.y)
    @JvmField val w: RecyclerView = root.findViewById(R.id.w)
    @JvmField val u: Button = root.findViewById(R.id.u)
}
