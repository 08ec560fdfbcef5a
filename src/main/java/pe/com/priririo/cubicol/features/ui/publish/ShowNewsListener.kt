package pe.com.priririo.cubicol.features.ui.publish

import androidx.core.os.bundleOf
import app.adapters.PublishMultiAdapter.ViewType
import pe.com.priririo.cubicol.model.PublishView
import pe.cubicol.android.nsfatima.R

/**
 * A post's own buttons: a gallery opens the albums, OTHER opens the post's first attachment,
 * IMAGE opens the post's file, and the rest show the post alone on the wall (with a back button).
 */
class ShowNewsListener(private val fragment: PublishFragment) : (PublishView?, ViewType?) -> Unit {
    override fun invoke(post: PublishView?, type: ViewType?) {
        post ?: return
        when (type) {
            ViewType.GALLERY -> fragment.navController.navigate(R.id.galleryFragment)
            ViewType.OTHER -> post.attachFilesView?.firstOrNull()?.let { AttachClickListener(fragment)(it) }
            ViewType.IMAGE -> fragment.openUrl(post.firstUrlImg)
            else -> fragment.navController.navigate(
                R.id.publishFragment, bundleOf("PUBLISH_BUNDLE" to arrayListOf(post))
            )
        }
    }
}
