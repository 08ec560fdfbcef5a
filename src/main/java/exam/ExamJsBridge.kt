package exam

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.widget.Toast

/**
 * The exam page's bridge, named "Android" in the page: when the student's answers are saved, the
 * page calls Android.finishExam(). The page's thread hands the call to the main thread.
 */
class ExamJsBridge(private val context: Context, private val onFinishTest: () -> Unit) {
    private val main = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun finishExam() {
        main.post {
            Toast.makeText(context, "Examen enviado", Toast.LENGTH_SHORT).show()
            onFinishTest()
        }
    }
}
