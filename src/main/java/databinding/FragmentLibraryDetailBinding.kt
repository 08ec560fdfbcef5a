/*
 * Shows one book from plain properties rather than from the ViewModel. Each setter stores its
 * value and calls invalidateAll, and bind copies the stored texts and rating into their views.
 * Variable 70 is passed to BindingBase but never read here, and the download, resource and side
 * views are only looked up.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/**
 * fragment_library_detail: one book (variable 70: its ViewModel). The book's values come in through
 * the layout's own variables, set by the fragment: title, resumen, selectedType, autores, fecha,
 * estrellas, urlCover.
 */
class FragmentLibraryDetailBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 70) {
    @JvmField val linearSyncScreen: View = root.findViewById(R.id.linearSyncScreen)
    @JvmField val animationView: View = root.findViewById(R.id.animationView)
    @JvmField val linear: View = root.findViewById(R.id.linear)
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    @JvmField val tvSelectedType: TextView = root.findViewById(R.id.tvSelectedType)
    @JvmField val tvAuthors: TextView = root.findViewById(R.id.tvAuthors)
    @JvmField val tvYear: TextView = root.findViewById(R.id.tvYear)
    @JvmField val ratingStars: RatingBar = root.findViewById(R.id.ratingStars)
    @JvmField val tvSummary: TextView = root.findViewById(R.id.tvSummary)
    @JvmField val buttonRead: View = root.findViewById(R.id.buttonRead)
    @JvmField val linearDownload: View = root.findViewById(R.id.linearDownload)
    @JvmField val imageDownloadedBook: ImageView = root.findViewById(R.id.imageDownloadedBook)
    @JvmField val linearResource: View = root.findViewById(R.id.linearResource)
    @JvmField val linearLeft: View = root.findViewById(R.id.linearLeft)
    @JvmField val linearRight: View = root.findViewById(R.id.linearRight)
    @JvmField val tvSameBooks: TextView = root.findViewById(R.id.tvSameBooks)

    /** The cover's address (no view shows it: there is no image loader). */
    var urlCover: String? = null
        set(value) { field = value; invalidateAll() }
    /**
     * The field is stored before invalidateAll is called, so anything that call leads to reads the
     * new value.
     */
    var title: String? = null
        set(value) { field = value; invalidateAll() }
    var resumen: String? = null
        set(value) { field = value; invalidateAll() }
    var selectedType: String? = null
        set(value) { field = value; invalidateAll() }
    var autores: String? = null
        set(value) { field = value; invalidateAll() }
    var fecha: String? = null
        set(value) { field = value; invalidateAll() }
    /**
     * Defaults to 0f, so a book whose rating is never set shows zero stars.
     */
    var estrellas: Float = 0f
        set(value) { field = value; invalidateAll() }

    /**
     * Each text is assigned as is, so a null property clears its TextView rather than keeping old
     * text.
     */
    override fun bind() {
        tvTitle.text = title
        tvSummary.text = resumen
        tvSelectedType.text = selectedType
        tvAuthors.text = autores
        tvYear.text = fecha
        ratingStars.rating = estrellas
    }
}
