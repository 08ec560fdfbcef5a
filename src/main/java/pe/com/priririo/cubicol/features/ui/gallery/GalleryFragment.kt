/*
 * Loads the gallery's publishes through the view model, using values from appConfig. Observers
 * copy the returned albums into the album adapter and then call loadPublishes. The view model
 * calls back through the navigator methods: showAlbum fills the photo adapter with the chosen
 * album followed by its publishes, and openPhotoDialog opens a dialog on the stored photos. When
 * loading errors or fails, the first album row is clicked automatically, but only until a photo
 * has been opened, which positionClicks records. showAlbum must run before openPhotoDialog,
 * because openPhotoDialog reads the lateinit mPhotos.
 */
package pe.com.priririo.cubicol.features.ui.gallery

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import databinding.FragmentGalleryBinding
import gallery.GalleryBackPressedCallback
import gallery.GalleryNavigator
import gallery.GalleryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.devs.vectorchildfinder.VectorChildFinder
import com.devs.vectorchildfinder.VectorDrawableCompat
import pe.com.priririo.cubicol.domain.usecase.publish.GetPublishUseCase
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.model.PublishView
import pe.com.priririo.cubicol.model.PublishesView
import pe.cubicol.android.nsfatima.R
import gallery.GalleryDialog

class GalleryFragment : BaseFragment<FragmentGalleryBinding, GalleryViewModel>(), GalleryNavigator {

    private val viewModel: GalleryViewModel by viewModel()

    companion object {
        // Adapter position of the row that clickFirstItem clicks.
        const val FIRST_POSITION = 0
    }

    lateinit var navController: NavController
    private lateinit var mPhotos: PublishView
    /**
     * Counts the photo dialogs opened; clickFirstItem stops auto-clicking once this reaches 1.
     */
    private var positionClicks = 0

    private lateinit var part1Path: VectorDrawableCompat.VFullPath
    private lateinit var part2Path: VectorDrawableCompat.VFullPath


    override fun getLayoutId(): Int
        = R.layout.fragment_gallery

    override fun getBindingVariable(): Int
        = 26

    override fun getMyViewModel(): GalleryViewModel = viewModel

    /**
     * The album itself goes at index 0 and its publishes follow it, so an album with 3 publishes
     * gives a 4-item list, and a null publishes list leaves only the album. The refreshing and
     * error flags are cleared before the adapter contents are swapped and refreshed.
     */
    override fun showAlbum(name: String, photos: PublishView, album: PublishesView) {
        getViewDataBinding().y.text = name
        // Kept for openPhotoDialog, which bundles this object together with the clicked position.
        mPhotos = photos
        val items = ArrayList<PublishesView>().apply {
            add(album)
            photos.publishes?.let {
                addAll(it)
            }
        }
        getMyViewModel().let { mViewModel ->
            mViewModel.setRefreshing(false)
            mViewModel.showErrorCause(false)
            mViewModel.photoAdapter.run {
                publishes.clear()
                publishes.addAll(items)
                refresh()
            }
        }
    }

    /**
     * Reads mPhotos, so it throws if showAlbum has not yet run. Each call also increments
     * positionClicks, which turns off clickFirstItem for the rest of this fragment instance.
     */
    override fun openPhotoDialog(position: Int, list: List<PublishesView>) {
        val photos = mPhotos
        positionClicks++
        val bundle = bundleOf(
            Pair("photosGalleryBundle", photos),
            Pair("positionBundle", position),
        )
        val dialog = GalleryDialog()
        dialog.arguments = bundle
        // Shown on the child fragment manager, so the dialog belongs to this fragment rather than
        // to the activity.
        dialog.show(childFragmentManager, "")
    }

    /**
     * Shows loading, builds the request from appConfig and hands the result to onPublishesResult.
     * Both the initial view setup and the click listener on u run it.
     */
    fun executeUseCase() {
        getMyViewModel().let {
            it.showLoading(true)

            val config = it.appConfig
            // Params is positional, so each value must stay in its constructor slot. Alongside the
            // config values it passes the fixed literals 40, "0" and "G" and leaves the remaining
            // slots null.
            val params = GetPublishUseCase.Params(
                config.getSchoolId(),
                config.getUserId(),
                config.getToken(),
                config.getProfileId(),
                config.getYear(),
                config.getPeriod(),
                config.getLevel(),
                config.getGrade(),
                40,
                "0",
                config.getSection(),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                "G",
                null
            )

            it.getPublishUseCase(it.viewModelScope, params) { result ->
                it.onPublishesResult(result)
            }
        }
    }

    override fun onFragmentViewReady(view: View) {

        // Looked up from the activity's nav host; the click listener on s later pops this
        // controller's back stack.
        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)

        val backPressedCallback = GalleryBackPressedCallback(this)
        // Bound to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // Set before executeUseCase, so navigator callbacks triggered by the load reach this
        // fragment.
        getMyViewModel().navigator = this
        executeUseCase()
        val config = getMyViewModel().appConfig
        getMyViewModel().title.value = config.getUserName()

        getMyViewModel().subtitle.value = config.getUserPhone()
        getMyViewModel().let { viewModel ->
            viewModel.publishes.observe(viewLifecycleOwner) {
                // A null list is ignored. A non-null one replaces the album adapter contents, and
                // then loadPublishes runs.
                it?.let {
                    viewModel.run {
                        setRefreshing(false)
                        showErrorCause(false)
                        albumAdapter.run {
                            list.clear()
                            list.addAll(it)
                            refresh()
                        }
                        loadPublishes()
                    }
                }
            }
            // Only a true value triggers the auto-click; false or null does nothing.
            viewModel.errorCause.observe(viewLifecycleOwner) { cause ->
                if (cause == true)
                    clickFirstItem()
            }
            // Any non-null failure empties the photo adapter before trying to reopen the first
            // album.
            viewModel.loadFailed.observe(viewLifecycleOwner) {
                it?.let {
                    viewModel.photoAdapter.run {
                        publishes.clear()
                        refresh()
                    }
                    clickFirstItem()
                }
            }
        }

        // Looks up the named paths part1 and part2 in ic_album as drawn in t.
        val vector = VectorChildFinder(requireContext(), R.drawable.ic_album, getViewDataBinding().t)
        part1Path = vector.findPathByName("part1")
        part2Path = vector.findPathByName("part2")
        getViewDataBinding().s.setOnClickListener { navController.popBackStack() }
        getViewDataBinding().u.setOnClickListener { executeUseCase() }
    }

    // Opens the first album only until the user has opened a photo
    override fun clickFirstItem() {
        // findViewHolderForAdapterPosition returns null when row 0 is not laid out, for example
        // with an empty adapter, and then no click happens.
        if(positionClicks < 1){
            getViewDataBinding().w.findViewHolderForAdapterPosition(
                FIRST_POSITION
            )?.itemView?.performClick()
        }
    }


}
