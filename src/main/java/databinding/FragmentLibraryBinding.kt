/*
 * Binds the library screen by giving the ViewModel's type and book adapters to their lists on
 * every bind. No lifecycle owner is needed, because nothing is observed. The motion layout, the
 * search view and the book buttons are only looked up here.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import library.LibraryViewModel
import pe.cubicol.android.nsfatima.R

/** fragment_library: the virtual library (variable 71: its ViewModel, whose lists it shows). */
class FragmentLibraryBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 71) {
    @JvmField val motionLayout: MotionLayout = root.findViewById(R.id.motionLayout)
    @JvmField val btnBack: View = root.findViewById(R.id.btnBack)
    @JvmField val tvType: TextView = root.findViewById(R.id.tvType)
    @JvmField val tvResume: TextView = root.findViewById(R.id.tvResume)
    @JvmField val searchView: SearchView = root.findViewById(R.id.searchView)
    @JvmField val rvTypes: RecyclerView = root.findViewById(R.id.rvTypes)
    @JvmField val rvBooks: RecyclerView = root.findViewById(R.id.rvBooks)
    @JvmField val btnOpenBook: View = root.findViewById(R.id.btnOpenBook)

    override fun bind() {
        val viewModel = value<LibraryViewModel>(71) ?: return
        // Adapters are reassigned on each call without an identity check; when the ViewModel is
        // not set, neither list is touched.
        rvTypes.adapter = viewModel.typeAdapter
        rvBooks.adapter = viewModel.booksAdapter
    }
}
