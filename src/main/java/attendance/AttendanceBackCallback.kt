/*
 * Pops the attendance fragment's navigation stack on back press, and passes the press to the
 * activity once nothing is left to pop.
 */
package attendance

import androidx.activity.OnBackPressedCallback
import pe.com.priririo.cubicol.features.ui.attendance.AttendanceFragment

/** Back from the attendance screen: to the previous screen. */
class AttendanceBackCallback(private val fragment: AttendanceFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (!fragment.navController.popBackStack()) {
            // The callback is disabled first, or the re-dispatched press would come back to it.
            isEnabled = false
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
