package courier

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import pe.com.priririo.cubicol.features.ui.courier.CourierReadFragment

/** Back on the read screen: to the list it came from. */
class BackPressedHandler(private val fragment: CourierReadFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
