package news

import androidx.activity.OnBackPressedCallback
import pe.com.priririo.cubicol.features.base.BaseFragment

/** Back on the notifications: on to the school wall. */
class NewsBackCallback(private val navigator: NewsNavigator) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        ((navigator as BaseFragment<*, *>).getMyViewModel() as NewsNoveltiesViewModel).openWall()
    }
}
