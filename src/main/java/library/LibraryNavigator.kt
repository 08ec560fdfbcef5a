package library

import pe.com.priririo.cubicol.model.LibraryPublishesView
import stream.StreamResponse

/** The virtual library screen, as its ViewModel reaches it. */
interface LibraryNavigator {
    fun onStreamUpdate(stream: StreamResponse)
    fun onItemSelected(position: Int)
    fun clickFirstItem()
    fun onTypeClicked(name: String, resume: String?, list: List<LibraryPublishesView>?)
    fun openBookDetail(book: LibraryPublishesView, listOfType: List<LibraryPublishesView>)
}
