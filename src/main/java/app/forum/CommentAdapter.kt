/*
 * Binds each top-level comment's texts and rebuilds its file rows and answer views by hand on
 * every bind; taps only call the constructor callbacks, so the adapter never edits comments
 * itself.
 */
package app.forum

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemForumCommentBinding
import databinding.ItemForumSubCommentBinding
import pe.com.priririo.cubicol.model.AttachRequestView
import pe.com.priririo.cubicol.model.ForumCommentView
import pe.cubicol.android.nsfatima.R

/**
 * The comments of a forum, each with its files (tap: download; "Ver": preview) and its answers;
 * "Responder" answers the comment.
 */
class CommentAdapter(
    val comments: MutableList<ForumCommentView>,
    private val onReply: (Int, ForumCommentView) -> Unit,
    private val onDownload: (AttachRequestView) -> Unit,
    private val onPreview: (String?) -> Unit
) : RecyclerView.Adapter<CommentAdapter.Holder>() {

    class Holder(val binding: ItemForumCommentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_forum_comment, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = comments[position]
        holder.binding.apply {
            tvName.text = item.firstName
            tvDate.text = item.date
            tvComment.text = item.comment
            showFiles(filesLayout, item.files)
            btnReply.setOnClickListener {
                // The position and comment are read at tap time, so a reply targets the row's
                // current entry even after inserts above it.
                val at = holder.adapterPosition
                if (at != RecyclerView.NO_POSITION) onReply(at, comments[at])
            }
            // Holders are reused, so the previous comment's answers are cleared first; otherwise
            // they would pile up.
            repliesLayout.removeAllViews()
            // Only one level is drawn: each answer gets a sub-layout with its own files, but its
            // own replies are not read.
            item.replies.orEmpty().forEach { reply ->
                val sub = DataBindingUtil.inflate<ItemForumSubCommentBinding>(
                    LayoutInflater.from(root.context), R.layout.item_forum_sub_comment, repliesLayout, false
                )
                sub.tvName.text = reply.firstName
                sub.tvDate.text = reply.date
                sub.tvComment.text = reply.comment
                showFiles(sub.filesLayout, reply.files)
                repliesLayout.addView(sub.root)
            }
        }
    }

    /**
     * Builds one horizontal row per file: the name takes the leftover width (width 0, weight 1)
     * and a "Ver" button sits after it.
     */
    private fun showFiles(layout: LinearLayout, files: List<AttachRequestView>?) {
        layout.removeAllViews()
        files.orEmpty().forEach { file ->
            val row = LinearLayout(layout.context).apply { orientation = LinearLayout.HORIZONTAL }
            row.addView(TextView(layout.context).apply {
                text = "\uD83D\uDCCE " + file.name
                setTextColor(Color.parseColor("#1B3F8B"))
                // Padding values are raw pixels, not dp.
                setPadding(0, 8, 16, 8)
                setOnClickListener { onDownload(file) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(Button(layout.context).apply {
                text = "Ver"
                // fileUrl may be null; the view model fills it from the server base and the
                // encoded attach name.
                setOnClickListener { onPreview(file.fileUrl) }
            })
            layout.addView(row)
        }
    }

    override fun getItemCount() = comments.size
}
