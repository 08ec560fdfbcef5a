package storage

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import utils.getFilePath

/** A local copy of a picked file, as utils.getFilePath makes it. */
object SourcePathFile {
    fun getPath(context: Context, scope: CoroutineScope, uri: Uri): String? = getFilePath(context, scope, uri)
}
