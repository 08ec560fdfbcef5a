/*
 * Handles back on the incidents screen by popping its navigation stack.
 */
package incidence

import androidx.activity.OnBackPressedCallback
import pe.com.priririo.cubicol.features.ui.incidents.IncidenceFragment

/** Back from the incidents screen: to the previous screen. */
class IncidenceBackPressedCallback(private val fragment: IncidenceFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // When nothing is left to pop, the callback disables itself before sending back again, so
        // the next handler runs instead of this one catching its own call.
        if (!fragment.navController.popBackStack()) {
            isEnabled = false
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
