/*
 * Adds a YouTube player view to the post's title and date from PublishItemBinding; no video is
 * loaded here, so putting one in the player is left to the code holding the binding.
 */
package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import pe.cubicol.android.nsfatima.R

/** item_publish_video: a YouTube video post on the wall. */
class ItemPublishVideoBinding(component: DataBindingComponent?, root: View) : PublishItemBinding(component, root) {
    @JvmField val youtubePlayerView: YouTubePlayerView = root.findViewById(R.id.youtubePlayerView)
}
