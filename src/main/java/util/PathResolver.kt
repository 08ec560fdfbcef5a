package util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * The file path a media provider gives for [uri] (its DATA column), or, when it gives none, the
 * path of a copy in the cache ([appName] names the copy's folder).
 */
object PathResolver {
    fun getPath(context: Context, uri: Uri, appName: String): String? {
        val data = try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
        if (!data.isNullOrEmpty()) return data
        val name = UriHelper.getPath(context, uri) ?: return null
        val file = java.io.File(java.io.File(context.cacheDir, appName.replace(" ", "_")).apply { mkdirs() }, name)
        return try {
            context.contentResolver.openInputStream(uri)?.use { i -> file.outputStream().use { i.copyTo(it) } }
            file.path
        } catch (e: Exception) {
            null
        }
    }
}
