/*
 * Shows an album's photos full screen in a horizontal RecyclerView that snaps one page at a time,
 * opening at the position given in the arguments. The pager's list is the album cover followed by
 * the album's publishes. The adapter's callback is the only place that sets photos, which
 * openPhoto reads. The popup menu either opens the photo on screen in another app or closes the
 * dialog. openPhoto finds that photo through the same layoutManager the pager uses.
 */
package gallery

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.adapters.PublishAlbumAdapter
import config.AppConfig
import databinding.DialogFragmentPhotoBinding
import org.koin.android.ext.android.inject
import pe.com.priririo.cubicol.model.PublishView
import pe.com.priririo.cubicol.model.PublishesView
import pe.cubicol.android.nsfatima.R

/**
 * The photos of an album ("photosGalleryBundle": PublishView), one a page, starting at
 * "positionBundle"; its menu opens the photo shown in the browser.
 */
class GalleryDialog : DialogFragment() {
    private val appConfig: AppConfig by inject()
    private lateinit var binding: DialogFragmentPhotoBinding
    /**
     * Lazy, so requireContext is only called once the fragment is attached; the pager and
     * openPhoto share this one instance, which is why openPhoto can read the position the pager is
     * showing.
     */
    private val layoutManager by lazy { LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) }
    /**
     * Stays empty until the adapter calls its callback; while empty, openPhoto finds no URL and
     * does nothing.
     */
    private var photos: List<PublishesView> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here in onCreate, before the dialog itself is created.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_photo, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no album argument the dialog dismisses itself at once instead of showing an empty
        // pager.
        val album = arguments?.getSerializable("photosGalleryBundle") as PublishView? ?: return dismiss()
        // The cover comes first, so publish i is at position i + 1; a null publishes list leaves
        // only the cover.
        val list = listOf(album.portada) + album.publishes.orEmpty()
        binding.photoPager.layoutManager = layoutManager
        binding.photoPager.adapter = PublishAlbumAdapter(list, album.title ?: "") { photos = it }
        // Snapping makes each fling stop on a single photo, so the first visible item is the photo
        // shown.
        PagerSnapHelper().attachToRecyclerView(binding.photoPager)
        // Without arguments, or without the key, the pager starts at position 0.
        binding.photoPager.scrollToPosition(arguments?.getInt("positionBundle") ?: 0)
        binding.closeButton.setOnClickListener { dismiss() }
        binding.menuButton.setOnClickListener { showPopupMenu() }
    }

    fun showPopupMenu() {
        val menu = PopupMenu(requireContext(), binding.menuButton)
        menu.menu.add(0, 1, 0, "Abrir foto")
        menu.menu.add(0, 2, 1, "Cerrar")
        menu.setOnMenuItemClickListener { item ->
            if (item.itemId == 1) openPhoto() else dismiss()
            true
        }
        menu.show()
    }

    private fun openPhoto() {
        // During a partial scroll this is the leftmost page; with no visible item it is -1, and
        // getOrNull then gives null.
        val position = layoutManager.findFirstVisibleItemPosition()
        val url = photos.getOrNull(position)?.urlPhoto ?: return
        // A relative path is appended to the base URL after its leading slashes are trimmed, so
        // "/img/a.jpg" becomes getBaseUrl() followed by "img/a.jpg".
        val address = if (url.contains("://")) url else appConfig.getBaseUrl() + url.trimStart('/')
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(address))
        // The photo only opens when some installed app handles the address; otherwise the tap does
        // nothing.
        if (intent.resolveActivity(requireActivity().packageManager) != null) startActivity(intent)
    }
}
