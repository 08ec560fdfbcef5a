/*
 * Enabled from construction, this callback pops the navigation back stack of the review fragment
 * each time back is pressed.
 */
package homework

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import pe.com.priririo.cubicol.features.ui.virtual_classroom.makeHomework.ReviewHomeworkFragment

/** Back on the homework review: the course's wall. */
class BackPressedCallback(private val fragment: ReviewHomeworkFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.findNavController().popBackStack()
    }
}
