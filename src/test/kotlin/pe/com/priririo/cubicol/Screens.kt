package pe.com.priririo.cubicol

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import config.AppConfig
import org.robolectric.Shadows.shadowOf
import schoolserver.SchoolServer
import java.io.File
import java.time.Duration

/** The school-server replacement on loopback, with the app's setting pointed at it. */
fun startSchoolServer(config: AppConfig): SchoolServer = SchoolServer().also { config.setBaseUrl(it.start()) }

/** Lets the main looper and the app's background work run until [done] holds (at most [seconds]). */
fun waitFor(seconds: Int = 10, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return true
        Thread.sleep(20)
    }
    return false
}

/** The texts a person sees on the screen, top to bottom. */
fun visibleTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
    else -> emptyList()
}

/** Writes the activity's screen under target/start: its visible texts (NAME.txt) and a picture (NAME.png). */
fun saveScreen(activity: Activity, name: String): List<String> {
    val root = activity.window.decorView
    val texts = visibleTexts(root)
    val dir = File("target/start").apply { mkdirs() }
    File(dir, "$name.txt").writeText("${activity.javaClass.simpleName}\n" + texts.joinToString("\n") + "\n")
    if (root.width > 0 && root.height > 0) {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    return texts
}
