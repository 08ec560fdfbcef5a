package enrollment

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.navigation.fragment.NavHostFragment
import databinding.FragmentEnrollmentStudentBinding
import pe.com.priririo.cubicol.features.ui.enrollment.EnrollmentStudentFragment

/**
 * What the enrollment page calls as `Android.reload()`, `Android.action(text)` and `Android.finish()`;
 * each is handed to the app's main thread.
 */
class JsBridge(
    private val onReloadRequested: () -> Unit,
    private val onActionRequested: (String?) -> Unit,
    private val onFinishRequested: () -> Unit
) {
    private val main = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun reload() {
        main.post(onReloadRequested)
    }

    @JavascriptInterface
    fun action(text: String?) {
        main.post { onActionRequested(text) }
    }

    @JavascriptInterface
    fun finish() {
        main.post(onFinishRequested)
    }
}

/** The page asks to be loaded again (with the token). */
class ReloadCallback(private val fragment: EnrollmentStudentFragment) : () -> Unit {
    override fun invoke() = fragment.loadWebWithToken(fragment.myViewModel.tokenData.value)
}

/** The page asks for the family's answer: the yes / no buttons show, with the page's question. */
class BindingCallback(private val binding: FragmentEnrollmentStudentBinding) : (String?) -> Unit {
    override fun invoke(text: String?) {
        binding.statusText.text = text ?: "¿Desea matricular al estudiante?"
        binding.answerBar.visibility = android.view.View.VISIBLE
    }
}

/** The page is done: back to the previous screen. */
class FinishCallback(private val fragment: EnrollmentStudentFragment) : () -> Unit {
    override fun invoke() {
        NavHostFragment.findNavController(fragment).popBackStack()
    }
}
