package library

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.adapters.LibraryPublishesAdapter
import app.adapters.LibraryTypeAdapter
import config.AppConfig
import kotlinx.coroutines.launch
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.model.LibraryPublishesView
import pe.com.priririo.cubicol.model.LibraryTypeView

/**
 * The virtual library: the books and their types ("Todos" first). The books shown are those of the
 * type picked, or of the search; the first of them is selected ("Abrir libro" opens it), and a tapped
 * book is selected and opened.
 */
class LibraryViewModel(private val api: SchoolApi, val preferences: AppConfig) : BaseViewModel<LibraryNavigator>() {

    val streamUrl = MutableLiveData<String?>()
    val streamKey = MutableLiveData<String?>()
    /** Every book of the library, each time it is loaded. */
    val publishes = MutableLiveData<List<LibraryPublishesView>?>()
    val types = MutableLiveData<List<LibraryTypeView>>()
    val message = MutableLiveData<String>()
    val selectedPublishView = MutableLiveData<LibraryPublishesView>()

    private val shownBooks = ArrayList<LibraryPublishesView>()
    private val typeList = ArrayList<LibraryTypeView>()

    val booksAdapter = LibraryPublishesAdapter(shownBooks) { book, _ ->
        selectedPublishView.value = book
        navigator?.openBookDetail(book, ArrayList(shownBooks))
    }
    val typeAdapter = LibraryTypeAdapter(typeList) { books, typeName, _ ->
        navigator?.onTypeClicked(typeName, typeList.firstOrNull { it.typeName == typeName }?.resume, books)
    }

    fun loadPublishes() {
        showLoading(true)
        viewModelScope.launch {
            runCatching { api.libraryBooks() to api.libraryTypes() }
                .onSuccess { (books, serverTypes) ->
                    val base = preferences.getBaseUrl()
                    // Files lie on the school's server: their routes become full addresses.
                    val full = books.map { book ->
                        book.copy(attach = book.attach?.map { it.copy(routeFile = it.routeFile?.let { r -> absolute(base, r) }) },
                            bookLink = book.bookLink?.let { absolute(base, it) })
                    }
                    val all = full.map { book ->
                        book.copy(sameBooks = ArrayList(full.filter { it.subTypeDesc == book.subTypeDesc && it != book }))
                    }
                    publishes.value = all
                    typeList.clear()
                    typeList.add(LibraryTypeView("Todos", null, preferences.getPrimaryColor(), all))
                    serverTypes.forEach { type -> typeList.add(type.copy(publishes = all.filter { it.subTypeDesc == type.typeName })) }
                    typeAdapter.notifyDataSetChanged()
                    types.value = typeList
                    // Once the types are laid out, the screen picks the first one.
                    Handler(Looper.getMainLooper()).post { navigator?.clickFirstItem() }
                }
                .onFailure { message.value = "No se pudo cargar la biblioteca" }
            showLoading(false)
        }
    }

    private fun absolute(base: String, route: String) =
        if (route.startsWith("http")) route else base.trimEnd('/') + "/" + route.trimStart('/')

    /** Shows these books (a type's, all, or the search's), the first of them selected. */
    fun showPublishes(list: List<LibraryPublishesView>) {
        val books = ArrayList(list)
        shownBooks.clear()
        shownBooks.addAll(books)
        booksAdapter.libraryPublishes = shownBooks
        booksAdapter.notifyDataSetChanged()
        books.firstOrNull()?.let { selectedPublishView.value = it }
        shouldShowEmptyView(books.isEmpty())
    }
}
