/*
 * Lists the app's downloaded files for the explorer screen; the adapter's open, delete and share
 * actions go straight to the navigator.
 */
package explorer

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.adapters.FileListAdapter
import pe.com.priririo.cubicol.features.base.BaseViewModel
import java.io.File

/** The files the app downloaded (its files directory), newest first. */
class FileExplorerViewModel(private val context: Context) : BaseViewModel<FileExplorerNavigator>() {

    val fileList = MutableLiveData<List<File>>()

    val adapter = FileListAdapter(
        ArrayList(),
        { file -> navigator?.openFile(file) },
        { file, position -> navigator?.deleteFileAt(file, position) },
        { path -> navigator?.shareFile(path) }
    )

    /** Reads the files directory (any thread). */
    fun loadFileList() {
        // listFiles gives null for an unreadable directory, which becomes an empty list;
        // subfolders are dropped and the most recently modified file comes first.
        val files = context.filesDir.listFiles()?.filter { it.isFile }?.sortedByDescending { it.lastModified() } ?: emptyList()
        update(fileList, files)
    }
}
