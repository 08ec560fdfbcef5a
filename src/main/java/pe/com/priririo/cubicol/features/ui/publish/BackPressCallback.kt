package pe.com.priririo.cubicol.features.ui.publish

import androidx.activity.OnBackPressedCallback

/** Back on the wall: to the previous screen, or out of the app when the wall is the first one. */
class BackPressCallback(private val fragment: PublishFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (!fragment.navController.popBackStack()) fragment.requireActivity().finish()
    }
}
