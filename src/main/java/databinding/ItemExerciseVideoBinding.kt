package databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import androidx.databinding.DataBindingUtil
import pe.com.priririo.cubicol.model.ExerciseView
import pe.cubicol.android.nsfatima.R

/**
 * item_exercise_video: a video activity of a course session (variable `exercise`: ExerciseView;
 * the code sets it by name, so its id, 25, is chosen here). The adapter puts the description in
 * webView.
 */
abstract class ItemExerciseVideoBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 25) {
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val webView: WebView = root.findViewById(R.id.webView)
    @JvmField val youtubePlayerView: YouTubePlayerView = root.findViewById(R.id.youtubePlayerView)

    var exercise: ExerciseView?
        get() = value(25)
        set(value) {
            setVariable(25, value)
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemExerciseVideoBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_exercise_video, null, false)
    }
}

class ItemExerciseVideoBindingImpl(component: DataBindingComponent?, root: View) : ItemExerciseVideoBinding(component, root) {
    override fun bind() {
        title.text = exercise?.title ?: return
    }
}
