package courier

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import pe.com.priririo.cubicol.features.ui.courier.CourierReadFragment

/** The read screen's toolbar: [kind] 0 back to the list, 1 the "more" menu. */
class ToolbarClickListener(private val fragment: CourierReadFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> NavHostFragment.findNavController(fragment).navigateUp()
            1 -> fragment.showReplyMenu()
        }
    }
}
