/*
 * Uri extensions work out a file's MIME type, a display name with extension, or a MediaStore data
 * path. openFile uses getMimeType to decide whether a local file can be shown. If it can, the file
 * is exposed through the app's FileProvider authority and passed to another app with ACTION_VIEW
 * and a read grant. If no MIME type is found, a toast is shown instead.
 */
package files

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import pe.cubicol.android.nsfatima.R
import java.io.File
import java.util.Locale

fun Uri.getFileNameWithExtension(context: Context): String? {
    val name = path?.let { File(it).name }
        ?: ""
    val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getMimeType(context))
        ?: ""
    return if (name.isNotEmpty() && extension.isNotEmpty()) "$name.$extension" else null
}

/**
 * For content Uris the resolver is asked. For file Uris the type comes from the lowercased URL
 * extension, so ".../report.PDF" is looked up as "pdf". Any other scheme gives null.
 */
fun Uri.getMimeType(context: Context): String? = when (scheme) {
    ContentResolver.SCHEME_CONTENT -> context.contentResolver.getType(this)
    ContentResolver.SCHEME_FILE -> MimeTypeMap.getSingleton()
        .getMimeTypeFromExtension(
            MimeTypeMap.getFileExtensionFromUrl(toString())
                .lowercase(Locale.US)
        )
    else ->
        null
}

/**
 * The DATA column is read from the first row of the query result. The result is "" when the query
 * returns no cursor or the column value is null. getColumnIndexOrThrow throws if the column is
 * missing.
 */
@SuppressLint("Recycle")
fun Uri.getDataPath(activity: FragmentActivity): String {
    val cursor = activity.contentResolver.query(this, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
    val column = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
    cursor?.moveToFirst()
    val value = column?.let { cursor?.getString(it) }
    cursor?.close()

    return value ?: ""
}

/**
 * A file with no MIME type only produces the "no viewer" toast.
 */
fun openFile(activity: FragmentActivity, file: File) {
    val packageManager = activity.packageManager
    var uri = Uri.fromFile(file)
    val mimeType = uri.getMimeType(activity)

    if (!mimeType.isNullOrEmpty()) {
        val intent = Intent(Intent.ACTION_VIEW).setType(mimeType)
        // This finds launcher activities rather than handlers of the MIME type. The branch below
        // therefore depends only on whether any launcher entry is found.
        val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.queryIntentActivities(
                Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER),
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
            )
        } else {
            packageManager.queryIntentActivities(
                Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER),
                PackageManager.GET_META_DATA
            )
        }
        if (list.isNotEmpty()) {
            val mIntent = Intent()
            mIntent.action = Intent.ACTION_VIEW
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // If the provider can't map the file, nothing is opened: a file Uri would make
                // startActivity throw.
                try {
                    uri = FileProvider.getUriForFile(activity,"pe.cubicol.android.nsfatima.fileprovider", file)
                } catch (e: Exception) {
                    return
                }
                mIntent.setDataAndType(uri, mimeType)
                // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            } else {
                mIntent.setDataAndType(
                    FileProvider.getUriForFile(activity,"pe.cubicol.android.nsfatima.fileprovider", file),
                    mimeType
                )
            }
            // The read grant lets the receiving app open the content Uri produced by the
            // FileProvider.
            mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(mIntent)
        } else {
            val mIntent = Intent()
            mIntent.action = Intent.ACTION_VIEW
            val tipoMime: String = when (mimeType) {
                "image/jpeg", "image/jpg", "image/png" -> "image/*"
                else -> ""
            }
            if (tipoMime.equals("image/*", ignoreCase = true)) {
                // Below Android N this fallback does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        val fileUri =
                            FileProvider.getUriForFile(activity,"pe.cubicol.android.nsfatima.fileprovider", file)
                        mIntent.action = Intent.ACTION_VIEW
                        mIntent.setDataAndType(fileUri, "image/*")
                        // Assigning flags replaces any flags set earlier on this intent and grants
                        // both read and write access.
                        mIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        activity.startActivity(mIntent)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    } else {
        Toast.makeText(
            activity, activity.getString(R.string.strNoVisorFile),
            Toast.LENGTH_SHORT
        ).show()
    }
}
