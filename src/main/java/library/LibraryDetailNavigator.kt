package library

import okhttp3.ResponseBody
import pe.com.priririo.cubicol.model.LibraryPublishesView

/** The book screen, as its ViewModel and listeners reach it. */
interface LibraryDetailNavigator {
    fun onBookLoaded(book: LibraryPublishesView, listOfType: List<LibraryPublishesView>)
    fun onDownLoadFileIsFinish(stream: ResponseBody)
    /** 0 syncing, 1 downloading, 3 the book. */
    fun setViewState(state: Int)
    fun onItemClicked(name: String, quoteText: String?, list: MutableList<String>?)
    fun onRetry()
}
