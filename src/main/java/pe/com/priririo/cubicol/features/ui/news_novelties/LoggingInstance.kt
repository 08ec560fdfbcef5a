/*
 * Writes error messages to Logcat under the tag "NewsNovelties".
 */
package pe.com.priririo.cubicol.features.ui.news_novelties

import android.util.Log

/** The notifications screen's log. */
object LoggingInstance {
    fun e(message: String) {
        Log.e("NewsNovelties", message)
    }
}
