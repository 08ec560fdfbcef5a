package ui.click

import android.media.MediaPlayer
import android.view.View
import app.adapters.PublishMultiAdapter.ViewType
import pe.com.priririo.cubicol.model.AttachFilesView
import pe.com.priririo.cubicol.model.PublishView

/** The release video is ready: it shows its first frame, paused. */
class VideoPreparedListener(private val holder: ReleaseVideoHolder) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        holder.isPlaying = false
        mp.seekTo(1)
    }
}

/** A post's button: [kind] 1 opens the post's attachment, 0 shows the post alone. */
class ItemClickListener(
    private val cb: (PublishView?, ViewType?) -> Unit,
    private val item: PublishView,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) = cb(item, if (kind == 1) ViewType.OTHER else ViewType.TEXT_TYPE)
}

/** A tap on an attachment row of a release: the release's notice shows. */
class AttachItemCallback(private val holder: ReleaseAttachHolder) : () -> Unit {
    override fun invoke() {
        holder.binding.noticeLayout.visibility = View.VISIBLE
    }
}

/** An attachment of a release to download. */
class AttachListener(
    private val onAttach: (AttachFilesView?) -> Unit,
    private val onItem: (PublishView?, ViewType?) -> Unit,
    private val item: PublishView
) : (AttachFilesView) -> Unit {
    override fun invoke(file: AttachFilesView) = if (file.name.isNotEmpty()) onAttach(file) else onItem(item, ViewType.OTHER)
}

/** The preview of a release's or an event's attachment. */
class AttachPreviewCallback(private val cb: (String?) -> Unit) : (String) -> Unit {
    override fun invoke(preview: String) = cb(preview)
}

/** An attachment of an event to download. */
class EventAttachListener(
    private val onAttach: (AttachFilesView?) -> Unit,
    private val onItem: (PublishView?, ViewType?) -> Unit,
    private val item: PublishView
) : (AttachFilesView) -> Unit {
    override fun invoke(file: AttachFilesView) = if (file.name.isNotEmpty()) onAttach(file) else onItem(item, ViewType.EVENT)
}

/** A tap on an attachment row of an event: events have no notice to show, so it does nothing more. */
object EventAttachShow : () -> Unit {
    override fun invoke() = Unit
}

/** A photo tile of a gallery post: the gallery opens. */
class GalleryItemClickListener(
    private val cb: (PublishView?, ViewType?) -> Unit,
    private val item: PublishView
) : (Int) -> Unit {
    override fun invoke(position: Int) = cb(item, ViewType.GALLERY)
}
