/*
 * Feeds a publication wall in which each PublishView's typeP selects one of nine layouts and
 * holders. onBindViewHolder fills the matching holder, wiring click listeners, nested attachment
 * or gallery lists, or a video or PDF viewer. After that type-specific step, every row goes
 * through the same WebView setup, which loads the item's textAppHtml into a myWebviewBase view
 * when the row's layout has one. Clicks flow back to the host through the constructor lambdas,
 * which are handed to listener objects such as ItemClickListener and AttachListener. updateList
 * replaces the caller's list in place and redraws every row.
 */
package app.adapters

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.MediaController
import android.widget.VideoView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.features.ui.school_timetable.MyCustomPDFViewPager
import pe.com.priririo.cubicol.model.AttachFilesView
import pe.com.priririo.cubicol.model.PublishView
import pe.com.priririo.cubicol.model.PublishesView
import pe.cubicol.android.nsfatima.R
import databinding.ItemPublishReleaseAttachBinding
import databinding.ItemPublishEventBinding
import databinding.ItemPublishGalleryBinding
import databinding.ItemPublishNewsBinding
import databinding.ItemPublishOnlineClassBinding
import databinding.ItemPublishReleaseBinding
import databinding.ItemPublishReleasePdfBinding
import databinding.ItemPublishReleaseVideoBinding
import databinding.ItemPublishVideoBinding
import ui.click.EventAttachListener
import ui.click.EventAttachShow
import ui.click.EventHolder
import ui.click.ExerciseViewHolder
import ui.click.AttachItemCallback
import ui.click.AttachListener
import ui.click.AttachPreviewCallback
import ui.click.ClickDispatcher
import ui.click.GalleryHolder
import ui.click.GalleryItemClickListener
import ui.click.ItemClickListener
import ui.click.NewsHolder
import ui.click.OnlineClassHolder
import ui.click.ReleaseAttachHolder
import ui.click.ReleaseHolder
import ui.click.ReleasePdfHolder
import ui.click.ReleaseVideoHolder
import ui.click.VideoHolder
import ui.click.VideoPreparedListener

/**
 * list is the caller's own MutableList and is mutated by updateList. listener receives item clicks
 * together with a ViewType, listenerAttach receives attachment clicks, and returnListSize receives
 * the old row count on each refresh.
 */
class PublishMultiAdapter(
  val list: MutableList<PublishView>,
  val listener: (PublishView?, ViewType?) -> Unit,
  val listenerAttach: (AttachFilesView?) -> Unit,
  val onlineClassClick: (String?) -> Unit,
  val previewCallback: (String?) -> Unit,
  val webViewIntentCallback: (String?) -> Unit,
  val returnListSize: (Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Every holder made by onCreateViewHolder must extend ExerciseViewHolder, or this cast throws
    // ClassCastException. Its generic binding is kept for the WebView step after the when.
    val holderOf = holder as ExerciseViewHolder
    val binding: ViewDataBinding? = holderOf.binding
    val item: PublishView = list[position]
    val onItemClick = listener
    val onAttachClick = listenerAttach

    // Dispatches on the concrete holder class chosen in onCreateViewHolder from typeP, so each
    // branch works with its own binding type.
    when (holder) {
      is ReleaseHolder -> {
        val bindingOf = holder.binding
        bindingOf.item = item
        val attachFiles = item.attachFilesView
        val attachButton: View = bindingOf.attachButton
        // The button is hidden when attachFilesView is null or empty, so its ItemClickListener can
        // only fire for items that have files.
        attachButton.visibility = if (attachFiles.isNullOrEmpty()) View.GONE else View.VISIBLE
        bindingOf.executePendingBindings()

        // The trailing code differs per row type: 1 here and 0 for ReleaseAttachHolder.
        val listener = ItemClickListener(onItemClick, item, 1)
        attachButton.setOnClickListener(listener)
      }

      is ReleaseVideoHolder -> {
        val bindingOf = holder.binding
        bindingOf.item = item
        bindingOf.executePendingBindings()

        // The player is set up only when generic is "S" and subtypePub is "V", compared
        // case-insensitively. Otherwise the videoView keeps whatever state the layout or an
        // earlier bind left it in.
        if (item.generic.equals("S", ignoreCase = true)
          && item.generic.equals("S", ignoreCase = true)
          && item.subtypePub.equals("V", ignoreCase = true)
        ) {
          println("### LANZAR HOLDER VIDEO MURO")
          val context = bindingOf.root.context
          // A new MediaController is created on each bind and anchored to the videoView so its
          // controls sit over it.
          val controller: MediaController = MediaController(context)
          val videoView: VideoView = bindingOf.videoView
          controller.setAnchorView(videoView)
          // firstUrlImg carries the video URL here, and an empty value hides the view instead of
          // loading it. Play clicks go to ClickDispatcher with code 0, and VideoPreparedListener
          // receives the holder once the video is ready.
          if (item.firstUrlImg.length > 0) {
            videoView.visibility = View.VISIBLE
            videoView.setVideoURI(Uri.parse(item.firstUrlImg))
            val listener = ClickDispatcher(0, holder)
            bindingOf.playButton.setOnClickListener(listener)
            videoView.setOnPreparedListener(VideoPreparedListener(holder))
          } else {
            videoView.visibility = View.GONE
          }
        }
      }

      is ReleasePdfHolder -> {
        val bindingOf = holder.binding
        bindingOf.item = item
        bindingOf.executePendingBindings()
        // The viewer is built only when file_type is "C", generic is "S" and subtypePub is "P". It
        // reads firstUrlImg, draws into holder.pdfHolder, and replaces any viewer already stored
        // on the holder.
        if (item.file_type.equals("C", ignoreCase = true)
          && item.generic.equals("S", ignoreCase = true)
          && item.subtypePub.equals("P", ignoreCase = true)
        ) {
          println("### LANZAR HOLDER VIEW PDF")
          val context = bindingOf.root.context
          holder.pdfViewer =
            MyCustomPDFViewPager(context, item.firstUrlImg, holder.pdfHolder)
        }
      }

      is ReleaseAttachHolder -> {
        val bindingOf = holder.binding
        bindingOf.item = item
        bindingOf.executePendingBindings()
        val listener = ItemClickListener(onItemClick, item, 0)
        val attachButton: View = bindingOf.attachButton
        attachButton.setOnClickListener(listener)

        // Detail clicks go to ClickDispatcher with code 2 and this holder.
        val dispatcher = app.adapters.ClickDispatcher(2, holder)
        val detailButton: View = bindingOf.detailButton
        detailButton.setOnClickListener(dispatcher)

        // A null attachment list becomes an empty one so the nested adapter always receives a
        // list. A new AttachFilesAdapter is built on every bind, while the layout manager comes
        // from the holder.
        val files = item.attachFilesView ?: mutableListOf()
        val showCallback = AttachItemCallback(holder)
        val callback = AttachListener(onAttachClick, onItemClick, item)
        val previewCallback =
          AttachPreviewCallback(this.previewCallback)
        val adapterOf = AttachFilesAdapter(files, showCallback, callback, previewCallback)
        val list: RecyclerView = bindingOf.attachList
        list.layoutManager = holder.layoutManager
        list.adapter = adapterOf

        val attachFiles = item.attachFilesView
        // Visibility is set in both branches because a recycled holder may still show the previous
        // item's list.
        if (attachFiles.isNullOrEmpty()) {
          println("## EMPTY holder")
          list.visibility = View.GONE
          attachButton.visibility = View.GONE
        } else {
          list.visibility = View.VISIBLE
          attachButton.visibility = View.VISIBLE
        }
      }

      is GalleryHolder -> {
        val bindingOf = holder.binding
        bindingOf.item = item
        bindingOf.executePendingBindings()

        // Combina la portada y los demás elementos en una sola lista
        val publishesList = ArrayList<PublishesView>()
        // The cover is added first, so the inner adapter's position 0 is portada and the publishes
        // follow. With two publishes the list has three entries, and a null publishes adds
        // nothing.
        publishesList.add(item.portada)
        publishesList.addAll(item.publishes ?: ArrayList())

        // Establece el adaptador interno de la galería con los datos combinados
        val clickListener =
          GalleryItemClickListener(onItemClick, item)
        val adapterOf = PublishGalleryInnerAdapter(publishesList, clickListener)
        val list: RecyclerView = bindingOf.galleryList
        list.layoutManager = holder.layoutManager
        list.adapter = adapterOf
        // The inner list takes its view pool from the holder.
        list.setRecycledViewPool(holder.recycledViewPool)
      }

      is VideoHolder -> {
        val bindingOf = holder.binding
        bindingOf.item = item
        bindingOf.executePendingBindings()
        // Only a non-empty youtubeUrl is stored and cued at 0 seconds. If player is null, the safe
        // call skips the cue and only videoUrl is set.
        if (!item.youtubeUrl.isNullOrEmpty()) {
          println("#### EL URL YOUT ES :" + item.youtubeUrl)
          holder.videoUrl = item.youtubeUrl
          holder.player?.cueVideo(item.youtubeUrl, 0.0F)
        }
      }

      is NewsHolder -> {
        val bindingOf = holder.binding
        bindingOf.item = item
        bindingOf.executePendingBindings()
      }

      is EventHolder -> {
        val bindingOf = holder.binding
        bindingOf.item = item
        bindingOf.executePendingBindings()

        val files = item.attachFilesView ?: mutableListOf()
        val callback = EventAttachListener(onAttachClick, onItemClick, item)
        val previewCallback =
          AttachPreviewCallback(this.previewCallback)
        val showCallback = EventAttachShow
        val adapterOf = AttachFilesAdapter(files, showCallback, callback, previewCallback)
        val list: RecyclerView = bindingOf.eventList
        list.layoutManager = holder.layoutManager
        list.adapter = adapterOf
        // The list is shown only when generic is "S" and subtypePub is "T" or "P". The next check
        // hides it again when there are no attachments, so an item without files always has the
        // list gone.
        if (item.generic.equals("S", ignoreCase = true)
          && (item.subtypePub.equals("T", ignoreCase = true) || item.subtypePub.equals(
            "P",
            ignoreCase = true
          ))
        ) list.visibility = View.VISIBLE

        val attachFiles = item.attachFilesView
        if (attachFiles.isNullOrEmpty()) list.visibility = View.GONE
      }

      is OnlineClassHolder -> {
        val bindingOf = holder.binding
        bindingOf.item = item
        bindingOf.executePendingBindings()

        // The join and detail buttons both report to onlineClassClick and are told apart by the
        // codes 12 and 14.
        val join = ExerciseClickListener(onlineClassClick, 12, item)
        bindingOf.joinButton.setOnClickListener(join)

        val details = ExerciseActionListener(onlineClassClick, 14, item)
        bindingOf.detailButton.setOnClickListener(details)
      }
    }

    // This runs for every row type. When the row has no myWebviewBase view, findViewById returns
    // null and the resulting exception is caught, as is a null binding, so such rows skip this
    // step.
    try {
      // Overview mode combined with a wide viewport scales the HTML to fit the row's width.
      binding!!.root.findViewById<WebView>(R.id.myWebviewBase).settings.javaScriptEnabled = true
      binding.root.findViewById<WebView>(R.id.myWebviewBase).settings.loadWithOverviewMode = true
      binding.root.findViewById<WebView>(R.id.myWebviewBase).settings.useWideViewPort = true
      binding.root.findViewById<WebView>(R.id.myWebviewBase).webChromeClient = WebChromeClient()
      binding.root.findViewById<WebView>(R.id.myWebviewBase).webViewClient =
        ContentWebViewClient(this)
      // Base and history URLs are null, and a null textAppHtml is replaced by empty content.
      binding.root.findViewById<WebView>(R.id.myWebviewBase).loadDataWithBaseURL(
        null,
        item.textAppHtml ?: "",
        "text/html; charset=utf-8",
        "UTF-8",
        null
      )
    } catch (e: Exception) {
    }
  }

  /**
   * The row id is its position, so ids shift whenever rows move.
   */
  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  @SuppressLint("NotifyDataSetChanged")
  fun updateList(newList: List<PublishView>) {
    // Receives the size before clearing, not newList's size: replacing 5 rows with 3 reports 5.
    this.returnListSize(list.size)
    list.clear()
    list.addAll(newList)
    // No finer change events are computed, so every row is rebound.
    this.notifyDataSetChanged()
  }

  override fun getItemViewType(position: Int): Int {
    // typeP must be one of the codes that onCreateViewHolder handles.
    return list[position].typeP
  }

  override fun getItemCount(): Int {
    return if (list.isEmpty()) 0 else list.size
  }

  /**
   * Each integer view type maps to one layout and holder. These rows are inflated against the
   * list (not attached), so the root's layout_* attributes apply.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    // For example, typeP 6 yields ReleasePdfHolder on item_publish_release_pdf, and any value
    // outside 0..8 throws IllegalArgumentException.
    return when (viewType) {
      0 -> {
        val binding: ItemPublishReleaseBinding = DataBindingUtil.inflate(
          layoutInflater,
          R.layout.item_publish_release,
          parent,
          false
        )
        ReleaseHolder(binding)
      }

      1 -> {
        val binding: ItemPublishGalleryBinding = DataBindingUtil.inflate(
          layoutInflater,
          R.layout.item_publish_gallery,
          parent,
          false
        )
        GalleryHolder(binding)
      }

      2 -> {
        val binding: ItemPublishVideoBinding = DataBindingUtil.inflate(
          layoutInflater,
          R.layout.item_publish_video,
          parent,
          false
        )
        VideoHolder(binding)
      }

      3 -> {
        val binding: ItemPublishNewsBinding = DataBindingUtil.inflate(
          layoutInflater,
          R.layout.item_publish_news,
          parent,
          false
        )
        NewsHolder(binding)
      }

      4 -> {
        val binding: ItemPublishEventBinding = DataBindingUtil.inflate(
          layoutInflater,
          R.layout.item_publish_event,
          parent,
          false
        )
        EventHolder(binding)
      }

      5 -> {
        val binding: ItemPublishReleaseVideoBinding = DataBindingUtil.inflate(
          layoutInflater,
          R.layout.item_publish_release_video,
          parent,
          false
        )
        ReleaseVideoHolder(binding)
      }

      6 -> {
        val binding: ItemPublishReleasePdfBinding = DataBindingUtil.inflate(
          layoutInflater,
          R.layout.item_publish_release_pdf,
          parent,
          false
        )
        ReleasePdfHolder(binding)
      }

      7 -> {
        val binding: ItemPublishReleaseAttachBinding = DataBindingUtil.inflate(
          layoutInflater,
          R.layout.item_publish_release_attach,
          parent,
          false
        )
        ReleaseAttachHolder(binding)
      }

      8 -> {
        val binding: ItemPublishOnlineClassBinding = DataBindingUtil.inflate(
          layoutInflater,
          R.layout.item_publish_online_class,
          parent,
          false
        )
        OnlineClassHolder(binding)
      }
      else -> throw IllegalArgumentException("Invalid view type")
    }
  }

  /**
   * Type of the second argument that listener receives.
   */
  enum class ViewType {
    IMAGE, TEXT_TYPE, OTHER, GALLERY, EVENT
  }
}
