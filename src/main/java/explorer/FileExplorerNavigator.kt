package explorer

import java.io.File

/** The downloaded files screen, as its ViewModel reaches it. */
interface FileExplorerNavigator {
    fun openFile(file: File)
    fun deleteFileAt(file: File, position: Int)
    fun shareFile(path: String)
}
