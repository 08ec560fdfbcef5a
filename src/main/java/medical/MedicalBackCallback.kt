/*
 * Handles back on the medical screen: pops its navigation stack, and when nothing is left, lets
 * the next back handler act.
 */
package medical

import androidx.activity.OnBackPressedCallback
import pe.com.priririo.cubicol.features.ui.medical_attention.MedicalFragment

/** Back from the medical-care screen: to the previous screen. */
class MedicalBackCallback(private val fragment: MedicalFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (!fragment.navController.popBackStack()) {
            // Disabling first keeps the re-dispatched back from reaching this callback again and
            // looping.
            isEnabled = false
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
