package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** dialog_fragment_preview_book_library: no code uses it. */
class DialogFragmentPreviewBookLibraryBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
