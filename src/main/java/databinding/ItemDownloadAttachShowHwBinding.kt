package databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** item_download_attach_show_hw: no code uses it. */
class ItemDownloadAttachShowHwBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root)
