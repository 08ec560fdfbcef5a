package databinding

import android.view.View
import android.widget.Button
import android.widget.VideoView
import androidx.databinding.DataBindingComponent
import pe.cubicol.android.nsfatima.R

/** item_publish_release_video: a release with a local video on the wall. */
class ItemPublishReleaseVideoBinding(component: DataBindingComponent?, root: View) : PublishItemBinding(component, root) {
    @JvmField val videoView: VideoView = root.findViewById(R.id.videoView)
    @JvmField val playButton: Button = root.findViewById(R.id.playButton)
}
