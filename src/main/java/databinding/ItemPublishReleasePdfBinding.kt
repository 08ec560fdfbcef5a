package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** item_publish_release_pdf: a release with a PDF on the wall (its pages in pdfContainer). */
class ItemPublishReleasePdfBinding(component: DataBindingComponent?, root: View) : PublishItemBinding(component, root) {
    @JvmField val pdfContainer: FrameLayout = root.findViewById(R.id.pdfContainer)
}
