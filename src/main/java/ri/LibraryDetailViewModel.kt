package ri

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
    val textInput = MutableLiveData<String?>()
    /** The title of the book of that file. */
    val valueInput = MutableLiveData<String?>()
    /** What the screen says under the book (similar books, last download). */
    val textResult = MutableLiveData<String>()
    val valueResult = MutableLiveData<Int>()
    /** The position of the book on screen in the list it was opened from (-1: not known yet). */
    var currentIndex = -1

    fun showLoadingBG(show: Boolean) = showLoading(show)

    fun loadSameBooks(books: ArrayList<LibraryPublishesView>) {
        val same = if (books.isEmpty()) "No hay libros similares"
        else "Libros similares: " + books.joinToString(", ") { it.title ?: it.publishName }
        val last = valueInput.value?.takeIf { it.isNotEmpty() }?.let { "\nÚltima descarga: $it" } ?: ""
        update(textResult, same + last)
        update(valueResult, 3)
    }

    /** A book file finished downloading: it is remembered. */
    fun rememberDownload(fileName: String, title: String?) {
        repository.put("libraryLastFile", fileName)
        repository.put("libraryLastBook", title)
        update(textInput, fileName)
        update(valueInput, title)
    }
}
