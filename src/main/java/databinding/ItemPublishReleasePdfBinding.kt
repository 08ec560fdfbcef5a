package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** item_publish_release_pdf: a release with a PDF on the wall. */
class ItemPublishReleasePdfBinding(component: DataBindingComponent?, root: View) : PublishItemBinding(component, root)
