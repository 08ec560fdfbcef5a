package courier

import androidx.lifecycle.Observer
import pe.com.priririo.cubicol.features.ui.courier.CourierReadFragment

/** Shows who sent the message and to whom. */
class RecipientsHandler(private val fragment: CourierReadFragment) : Observer<String> {
    override fun onChanged(value: String) {
        fragment.viewDataBinding.tvRecipients.text = value
    }
}
