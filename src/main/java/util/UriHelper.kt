package util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/** The display name a content provider gives a picked file (or a file Uri's path). */
object UriHelper {
    fun getPath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if (uri.scheme == "file") return uri.path
        return context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    }
}
