/*
 * Shows exercises in two row layouts, picked per item by typeViewHolder: TEXT_VIEW_TYPE (0) for
 * ExerciseTextViewHolder and VIDEO_VIEW_TYPE (1) for ExerciseVideoViewHolder. Both rows bind the
 * item into their layout. They attach listeners that carry one of the constructor callbacks, a
 * number and the item. They also render the item's description HTML in an embedded WebView whose
 * client is an ExerciseWebViewClient given webViewIntentCallback. The video row also cues its
 * player when the item meets the video conditions.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.ExerciseView
import databinding.ItemExerciseBinding
import databinding.ItemExerciseVideoBinding
import ui.click.ExerciseTextViewHolder
import ui.click.ExerciseViewHolder
import ui.click.ExerciseVideoViewHolder
import ui.click.ExerciseWebViewClient

class ExerciseAdapter(
    private val list: MutableList<ExerciseView>,
    private val onClickExercise: (ExerciseView) -> Unit,
    private val onClickOnlineClass: (String, String) -> Unit,
    private val webViewIntentCallback: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = list.size

    /**
     * Returns the backing MutableList itself, so changes through it alter the rows. The adapter
     * only learns of them through notify calls.
     */
    fun getExercises() = list

    override fun getItemId(position: Int) = position.toLong()
    override fun getItemViewType(position: Int): Int {
        val currentItem = list[position]
        // Must be TEXT_VIEW_TYPE or VIDEO_VIEW_TYPE; any other value makes onCreateViewHolder
        // throw IllegalArgumentException.
        return currentItem.typeViewHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TEXT_VIEW_TYPE -> {
                val binding = ItemExerciseBinding.inflate(LayoutInflater.from(parent.context))
                ExerciseTextViewHolder(binding)
            }
            VIDEO_VIEW_TYPE -> {
                val binding = ItemExerciseVideoBinding.inflate(LayoutInflater.from(parent.context))
                ExerciseVideoViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The concrete holder type, fixed by the view type in onCreateViewHolder, picks which
        // branch below fills it.
        val viewHolder = holder as ExerciseViewHolder
        val currentItem = list[position]

        if (viewHolder is ExerciseTextViewHolder) {
            val binding = viewHolder.binding
            binding.apply {
                exercise = currentItem
                executePendingBindings()

                // the number picks the action the shared listener performs
                root.setOnClickListener(
                    ExerciseClickListener(
                        onClickExercise,
                        10,
                        currentItem
                    )
                )

                onlineClassButton.setOnClickListener(
                    ExerciseActionListener(
                        onClickOnlineClass,
                        12,
                        currentItem
                    )
                )

                webLinkButton.setOnClickListener(
                    ExerciseClickListener(
                        onClickOnlineClass,
                        11,
                        currentItem
                    )
                )

                // Any exception while configuring or loading the WebView is caught and dropped, so
                // binding still finishes.
                try {
                    webView.apply {
                        settings.javaScriptEnabled = true
                        settings.loadWithOverviewMode = true
                        settings.useWideViewPort = true
                        webChromeClient = android.webkit.WebChromeClient()
                        webViewClient = ExerciseWebViewClient(webViewIntentCallback)
                        // With a null base URL the HTML is loaded as given. A null description
                        // loads an empty page, which also replaces the previous row's content in a
                        // recycled holder.
                        loadDataWithBaseURL(
                            null,
                            currentItem.description ?: "", "text/html; charset=utf-8", "UTF-8", null
                        )
                    }
                } catch (e: Exception) {
                }
            }
        } else if (viewHolder is ExerciseVideoViewHolder) {
            val binding = viewHolder.binding
            binding.apply {
                exercise = currentItem
                executePendingBindings()

                root.setOnClickListener(
                    ExerciseActionListener(
                        onClickExercise,
                        13,
                        currentItem
                    )
                )

                // Needs type "E", ignoring case, and esVideo exactly true, so a null esVideo fails
                // the check.
                if (currentItem.type.equals("E", true) && currentItem.esVideo == true) {
                    // A null urlVideo makes the safe call yield null, which is not true, so
                    // nothing is cued. Otherwise any URL containing "yout", ignoring case,
                    // qualifies.
                    if (currentItem.urlVideo?.contains("yout", true) == true) {
                        viewHolder.youtubeUrl = currentItem.youtubeUrl
                        // youtubeUrl is stored on the holder even when youTubePlayer is null and
                        // the safe call skips the cue.
                        viewHolder.youTubePlayer?.cueVideo(currentItem.youtubeUrl, 0F)
                    }
                }

                try {
                    webView.apply {
                        settings.javaScriptEnabled = true
                        settings.loadWithOverviewMode = true
                        settings.useWideViewPort = true
                        webChromeClient = android.webkit.WebChromeClient()
                        webViewClient = ExerciseWebViewClient(webViewIntentCallback)
                        loadDataWithBaseURL(null, currentItem.description ?: "", "text/html; charset=utf-8", "UTF-8", null)

                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    companion object {
        /**
         * These are the only values getItemViewType may return through typeViewHolder.
         */
        const val TEXT_VIEW_TYPE = 0
        const val VIDEO_VIEW_TYPE = 1
    }
}
