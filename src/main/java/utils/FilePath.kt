package utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.text.format.DateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Copies the picked [uri] into the app's cache (under its display name) and gives the copy's path,
 * or null when it cannot be read. Copies of earlier picks older than a day are cleared on [scope].
 */
fun getFilePath(context: Context, scope: CoroutineScope, uri: Uri): String? {
    val dir = File(context.cacheDir, "picked").apply { mkdirs() }
    scope.launch(Dispatchers.IO) {
        dir.listFiles()?.filter { System.currentTimeMillis() - it.lastModified() > DateUtils.DAY_IN_MILLIS }?.forEach { it.delete() }
    }
    if (uri.scheme == "file") return uri.path
    val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
        if (it.moveToFirst()) it.getString(0) else null
    } ?: uri.lastPathSegment ?: "archivo"
    val file = File(dir, File(name).name)
    return try {
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { i -> file.outputStream().use { i.copyTo(it) } }
        file.path
    } catch (e: Exception) {
        null
    }
}
