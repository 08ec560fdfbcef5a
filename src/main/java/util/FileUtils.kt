package util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import okhttp3.ResponseBody
import pe.cubicol.android.nsfatima.R
import java.io.File

/** Downloaded files: kept in the app's files (what "Mis archivos" lists) and opened in a viewer. */
object FileUtils {
    /** Writes [body] to the app's files as [name]; [bytes] is the size the server gave (a hint only). */
    fun saveFile(activity: Activity, name: String, bytes: Long, body: ResponseBody): File? = try {
        val file = File(activity.filesDir, File(name).name)
        body.byteStream().use { input -> file.outputStream().use { input.copyTo(it, if (bytes in 1..65536) bytes.toInt() else DEFAULT_BUFFER_SIZE) } }
        file
    } catch (e: Exception) {
        null
    }

    /** Opens the downloaded file [name] with an app that views [mime]. */
    fun openFile(activity: Activity, context: Context, mime: String, name: String) {
        val file = File(activity.filesDir, File(name).name)
        if (!file.exists()) return
        val uri = FileProvider.getUriForFile(context, "pe.cubicol.android.nsfatima.fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, mime.ifEmpty { "*/*" })
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.strNoVisorFile, Toast.LENGTH_SHORT).show()
        }
    }
}
