/*
 * Holds the video playback screen's video view and back button. The abstract class owns the
 * lookups and the static inflate, while the concrete Impl below adds nothing and has no bind
 * logic.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.VideoView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import pe.cubicol.android.nsfatima.R

/** fragment_video_preview: full-screen playback of a recorded class (no variable). */
abstract class FragmentVideoPreviewBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root) {
    @JvmField val videoView: VideoView = root.findViewById(R.id.videoView)
    @JvmField val backButton: Button = root.findViewById(R.id.backButton)

    companion object {
        // Returns the abstract type, so callers never depend on the Impl class.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentVideoPreviewBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_video_preview, parent, attachToParent)
    }
}

class FragmentVideoPreviewBindingImpl(component: DataBindingComponent?, root: View) : FragmentVideoPreviewBinding(component, root)
