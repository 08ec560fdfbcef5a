package explorer

import androidx.activity.OnBackPressedCallback
import pe.com.priririo.cubicol.features.ui.fileExplorer.FileExplorerFragment

/** Back from the downloaded files: the screen before. */
class BackPressedHandler(private val fragment: FileExplorerFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.navController.popBackStack()
    }
}
