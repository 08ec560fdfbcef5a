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
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.buffer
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

/**
 * Begins behind the contract check, as tests do: stores the session a login of [userId] would store for a
 * school in order (the server's record, contract flags paid), with the tutorial seen.
 */
fun storeSession(server: SchoolServer, config: AppConfig, userId: String = "USR001") {
    val user = server.collection("users").first { it.get("id").asString == userId }
    val account = com.google.gson.Gson().fromJson(user, login.LoginAccount::class.java)
    config.saveSession(account.copy(paid = 1, paymentStatus = 1, paymentStorage = 1).toSession())
    config.setLogged(account.id)
}

/** The main screen with the stored session, its first screen loaded. */
fun openMain(): pe.com.priririo.cubicol.features.ui.main.MainActivity =
    org.robolectric.Robolectric.buildActivity(pe.com.priririo.cubicol.features.ui.main.MainActivity::class.java)
        .setup().get().also { waitFor(2) { false } }

/** Waits until the screen shows [text]; fails with what it shows instead. */
fun assertShows(activity: Activity, vararg text: String) {
    if (!waitFor { visibleTexts(activity.window.decorView).containsAll(text.toList()) })
        throw AssertionError("${text.toList()} not all in ${visibleTexts(activity.window.decorView)}")
}

/** Installs a viewer app for [mime] files (the phone Robolectric stands for has none). */
fun addViewer(activity: Activity, mime: String = "application/pdf") = shadowOf(activity.packageManager).addResolveInfoForIntent(
    android.content.Intent(android.content.Intent.ACTION_VIEW).setType(mime),
    android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "visor"; name = "visor.Main" } })

/** How many observers [data] has: a screen that adds its own at each start or view piles them up. */
fun observers(data: androidx.lifecycle.LiveData<*>): Int = (androidx.lifecycle.LiveData::class.java.getDeclaredField("mObservers")
    .apply { isAccessible = true }.get(data) as androidx.arch.core.internal.SafeIterableMap<*, *>).size()

/** A download whose connection breaks off after its first bytes. */
fun cutBody(): okhttp3.ResponseBody = object : okio.Source {
    var sent = false
    override fun read(sink: okio.Buffer, byteCount: Long): Long =
        if (sent) throw java.io.IOException("connection reset") else { sent = true; sink.writeUtf8("%PDF-1.4"); 8 }
    override fun timeout() = okio.Timeout.NONE
    override fun close() {}
}.buffer().asResponseBody(null, 1000)

/** The next screen [activity] started, once it has started one (a download may come first). */
fun started(activity: Activity): android.content.Intent =
    shadowOf(activity).run { waitFor { peekNextStartedActivity() != null }; nextStartedActivity }
