package ui.click

import androidx.recyclerview.widget.RecyclerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import databinding.ItemExerciseVideoBinding

/**
 * A video activity row of a course session: its player comes when the row's YouTube view is ready,
 * and then cues the video the adapter stored in [youtubeUrl].
 */
class ExerciseVideoViewHolder(override val binding: ItemExerciseVideoBinding) :
    RecyclerView.ViewHolder(binding.root), ExerciseViewHolder {

    var youtubeUrl: String? = null
    var youTubePlayer: YouTubePlayer? = null

    init {
        binding.youtubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                this@ExerciseVideoViewHolder.youTubePlayer = youTubePlayer
                youtubeUrl?.let { youTubePlayer.cueVideo(it, 0F) }
            }
        })
    }
}
