package ui.click

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import databinding.ItemPublishEventBinding
import databinding.ItemPublishGalleryBinding
import databinding.ItemPublishNewsBinding
import databinding.ItemPublishOnlineClassBinding
import databinding.ItemPublishReleaseAttachBinding
import databinding.ItemPublishReleaseBinding
import databinding.ItemPublishReleasePdfBinding
import databinding.ItemPublishReleaseVideoBinding
import databinding.ItemPublishVideoBinding
import pe.com.priririo.cubicol.features.ui.school_timetable.MyCustomPDFViewPager

/** Row holders of the school wall (PublishMultiAdapter), one per kind of post. */
class ReleaseHolder(override val binding: ItemPublishReleaseBinding) :
    RecyclerView.ViewHolder(binding.root), ExerciseViewHolder

/** A release with a video: [isPlaying] follows its play/pause button. */
class ReleaseVideoHolder(override val binding: ItemPublishReleaseVideoBinding) :
    RecyclerView.ViewHolder(binding.root), ExerciseViewHolder {
    var isPlaying = false
}

/** A release with a PDF: its pages show in [pdfHolder]. */
class ReleasePdfHolder(override val binding: ItemPublishReleasePdfBinding) :
    RecyclerView.ViewHolder(binding.root), ExerciseViewHolder {
    var pdfViewer: MyCustomPDFViewPager? = null
    val pdfHolder: ViewGroup = binding.pdfContainer
}

/** A release with attachments: its file list has its own layout manager. */
class ReleaseAttachHolder(override val binding: ItemPublishReleaseAttachBinding) :
    RecyclerView.ViewHolder(binding.root), ExerciseViewHolder {
    val layoutManager = LinearLayoutManager(binding.root.context)
}

/** A gallery post: its photo tiles, two a line. */
class GalleryHolder(override val binding: ItemPublishGalleryBinding) :
    RecyclerView.ViewHolder(binding.root), ExerciseViewHolder {
    val layoutManager = GridLayoutManager(binding.root.context, 2)
    val recycledViewPool = RecyclerView.RecycledViewPool()
}

/** A YouTube post: the video the adapter stored in [videoUrl] is cued when the player is ready. */
class VideoHolder(override val binding: ItemPublishVideoBinding) :
    RecyclerView.ViewHolder(binding.root), ExerciseViewHolder {
    var videoUrl: String? = null
    var player: YouTubePlayer? = null

    init {
        binding.youtubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                player = youTubePlayer
                videoUrl?.let { youTubePlayer.cueVideo(it, 0F) }
            }
        })
    }
}

class NewsHolder(override val binding: ItemPublishNewsBinding) :
    RecyclerView.ViewHolder(binding.root), ExerciseViewHolder

/** An event: its attachments' list has its own layout manager. */
class EventHolder(override val binding: ItemPublishEventBinding) :
    RecyclerView.ViewHolder(binding.root), ExerciseViewHolder {
    val layoutManager = LinearLayoutManager(binding.root.context)
}

class OnlineClassHolder(override val binding: ItemPublishOnlineClassBinding) :
    RecyclerView.ViewHolder(binding.root), ExerciseViewHolder
