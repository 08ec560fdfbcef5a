package library

import androidx.lifecycle.MutableLiveData
import config.AppConfig
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.model.LibraryPublishesView

/**
 * A book of the library: its similar books, the last file downloaded (kept in the settings), the
 * screen's state, and which book of the list is on screen (previous / next).
 */
class LibraryDetailViewModel(val repository: AppConfig) : BaseViewModel<LibraryDetailNavigator>() {

    /** The name of the last book file downloaded. */
    val lastFileName = MutableLiveData<String?>()
    /** The title of the book of that file. */
    val lastBookTitle = MutableLiveData<String?>()
    /** What the screen says under the book (similar books, last download). */
    val sameBooksText = MutableLiveData<String>()
    val viewState = MutableLiveData<Int>()
    /** The position of the book on screen in the list it was opened from (-1: not known yet). */
    var currentIndex = -1

    fun loadSameBooks(books: ArrayList<LibraryPublishesView>) {
        val same = if (books.isEmpty()) "No hay libros similares"
        else "Libros similares: " + books.joinToString(", ") { it.title ?: it.publishName }
        val last = lastBookTitle.value?.takeIf { it.isNotEmpty() }?.let { "\nÚltima descarga: $it" } ?: ""
        update(sameBooksText, same + last)
        update(viewState, 3)
    }

    /** A book file finished downloading: it is remembered. */
    fun rememberDownload(fileName: String, title: String?) {
        repository.put("libraryLastFile", fileName)
        repository.put("libraryLastBook", title)
        update(lastFileName, fileName)
        update(lastBookTitle, title)
    }
}
