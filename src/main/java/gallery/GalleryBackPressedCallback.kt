package gallery

import androidx.activity.OnBackPressedCallback
import pe.com.priririo.cubicol.features.ui.gallery.GalleryFragment

/** Back on the gallery: to the previous screen. */
class GalleryBackPressedCallback(private val fragment: GalleryFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.navController.popBackStack()
    }
}
