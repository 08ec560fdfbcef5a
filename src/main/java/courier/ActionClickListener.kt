package courier

import android.view.View
import pe.com.priririo.cubicol.features.ui.courier.CourierReadFragment

/** The read screen's reply buttons: [kind] 0 reply, 1 reply to all (both answer the sender). */
class ActionClickListener(private val fragment: CourierReadFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0, 1 -> fragment.navigateToReply()
        }
    }
}
