/*
 * Shows library publishes grouped by type and lets the user narrow them by tapping a type or
 * searching by name, then opens a detail screen for a chosen book. onCreate registers the fragment
 * as navigator, copies the stored stream url and key into the view model, and starts
 * loadPublishes. onFragmentViewReady caches each received list and wires back, search and touch
 * handling. The navigator overrides push filtered lists back through showPublishes. clickCount is
 * shared state: search focus and opening a book raise it, and once it reaches 1 clickFirstItem no
 * longer auto-selects.
 */
package pe.com.priririo.cubicol.features.ui.virtual_library

import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import databinding.FragmentLibraryBinding

import library.LibraryNavigator
import library.LibraryViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel

import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.model.LibraryPublishesView
import pe.cubicol.android.nsfatima.R

import stream.StreamResponse

class LibraryFragment : BaseFragment<FragmentLibraryBinding, LibraryViewModel>(), LibraryNavigator {
    /**
     * Holds the resume of the last tapped type. A null or empty value means the header is shown
     * collapsed.
     */
    var currentFilter: String? = null
    override fun getMyViewModel(): LibraryViewModel = getViewModel()
    lateinit var navController: NavController
    /**
     * Starts at 0. Any value of 1 or more blocks the automatic first-type click.
     */
    private var clickCount = initialClickCount

    private val allBooks = ArrayList<LibraryPublishesView>()

    companion object {
        const val initialClickCount = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myViewModel.setNavigator(this)

        myViewModel.streamUrl.value = myViewModel.preferences.getStreamUrl()
        myViewModel.streamKey.value = myViewModel.preferences.getStreamKey()
        myViewModel.loadPublishes()

    }


    override fun onStreamUpdate(stream: StreamResponse) {
    }

    override fun onItemSelected(position: Int) {
    }

    override fun getBindingVariable(): Int
        = 71

    override fun getLayoutId(): Int
        = R.layout.fragment_library

    override fun clickFirstItem() {


        // This only acts while clickCount is 0. For example, after the search field gains focus
        // (clickCount = 1) or a book has been opened, the first type is no longer clicked
        // automatically.
        if (clickCount < 1) {
            // If position 0 is not laid out yet, the view holder is null and the safe calls do
            // nothing.
            val viewHolder = viewDataBinding.rvTypes.findViewHolderForAdapterPosition(0)
            viewHolder?.itemView?.performClick()
        }
    }

    override fun onFragmentViewReady(view: View) {
        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)

        // The callback is bound to viewLifecycleOwner, so it goes away with the view. Back then
        // pops the nav stack, the same as btnBack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navController.popBackStack()
            }
        })

        // Every received list replaces allBooks, and search always filters allBooks rather
        // than the list on screen, so a query covers every publish, not just the selected type.
        myViewModel.publishes.observe(viewLifecycleOwner) {

            it?.let { publishes ->
                allBooks.clear()
                allBooks.addAll(publishes)
            }
        }



        myViewModel.types.observe(viewLifecycleOwner) {



        }

        myViewModel.message.observe(viewLifecycleOwner) {
        }




        viewDataBinding.btnBack.setOnClickListener {
            navController.popBackStack()
        }
        viewDataBinding.btnOpenBook.setOnClickListener {
            // The books on show have one selected (the first, or the one tapped).
            openBookDetail(myViewModel.selectedPublishView.value!!, myViewModel.publishes.value!!)
        }



        /*   Search   */
        viewDataBinding.searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Focus sets clickCount to exactly 1 rather than adding to it.
                clickCount = 1
            }
        }

        viewDataBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Submitting auto-clicks the first type only if the search field never had focus.
                // Returning false leaves default handling to the SearchView.
                if (clickCount < 1) {
                    clickFirstItem()
                }
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {

                /*  Filtro filtrar por nombre    */
                myViewModel.showPublishes(allBooks.filter {

                    it.publishName.lowercase()
                        .contains(newText.lowercase())
                })
                return false
            }
        })




        viewDataBinding.rvBooks.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        })
        // Every touch is consumed by returning true. Only ACTION_UP is forwarded as a click.
        viewDataBinding.motionLayout.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    v.performClick()
                }
            }
            true
        }

        // currentFilter is still null on a fresh view unless it was set earlier, so the header
        // normally starts collapsed.
        if (currentFilter.isNullOrEmpty()) {
            setHeaderCollapsed(true)
        } else {
            setHeaderCollapsed(false)
        }

    }


    override fun onTypeClicked(name: String, resume: String?, list: List<LibraryPublishesView>?) {
        System.out.println("## LA LISTA DE ITEMS DE LA CAT ES: ${list}")
        System.out.println("## EL SIZE DE ITEMS DE LA CAT ES: ${list?.size}")
        System.out.println("### HICISTE CLICK EN TIPO : ${name}")
        if ( name.equals("Todos", true)){
            System.out.println("## BIND TODOS")
            myViewModel.showPublishes(allBooks)

        }else if (list != null){
            System.out.println("## SIZE ${list.size}")
            viewDataBinding.searchView.let { searchView ->
                // Limpiar el texto
                searchView.setQuery("", false)
            }
            // Clearing the query can fire onQueryTextChange with empty text and show all books.
            // showPublishes(list) runs afterwards so the type's own list stays on screen.
            viewDataBinding.searchView.isIconified = true
            myViewModel.showPublishes(list)




        }

        viewDataBinding.tvType.text = name
        currentFilter = resume
        if (currentFilter.isNullOrEmpty()) {
            setHeaderCollapsed(collapse = true) // Colapsar si es vacío
        } else {
            viewDataBinding.tvResume.text = resume

            setHeaderCollapsed(collapse = false) // Expandir si contiene filtro
        }
    }










    override fun openBookDetail(book: LibraryPublishesView, listOfType: List<LibraryPublishesView>) {
        // The count rises before navigating, so after returning from the detail screen the first
        // type is not auto-clicked again.
        clickCount+=1
        val bundle = bundleOf("BookBundle" to book, "listBookBundle" to listOfType)
        navController.navigate(R.id.libraryDetailFragment, bundle)

    }








    /**
     * Collapsing uses collapsedLib as both start and end, so the motion layout stays put.
     * Expanding sets a transition from expandedLib to collapsedLib.
     */
    fun setHeaderCollapsed(collapse: Boolean) {
        if (collapse) {
            viewDataBinding.motionLayout.setTransition(R.id.collapsedLib, R.id.collapsedLib)
        } else {
            viewDataBinding.motionLayout.setTransition(R.id.expandedLib, R.id.collapsedLib)
        }
    }


}
