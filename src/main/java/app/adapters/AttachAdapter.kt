/*
 * Shows attachment records as data-bound rows in a RecyclerView and reports button taps back to
 * the caller. The preview button passes only the record's file URL, and the download button passes
 * the whole record. The adapter keeps its own list, which setFiles refills in place before the
 * whole list is redrawn.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemWorksNewBinding
import pe.cubicol.android.nsfatima.R
import pe.com.priririo.cubicol.model.AttachRequestView

class AttachAdapter(
    private val attachments: MutableList<AttachRequestView> = mutableListOf(),
    private val onDownloadClick: (AttachRequestView) -> Unit,
    private val onPreviewClick: (String) -> Unit
) : RecyclerView.Adapter<AttachAdapter.AttachViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AttachViewHolder(
            DataBindingUtil.inflate<ItemWorksNewBinding>(
                LayoutInflater.from(parent.context), R.layout.item_works_new, parent, false
            )!!
        )

    override fun onBindViewHolder(holder: AttachViewHolder, position: Int) {
        val uploadAttach = attachments[position]
        holder.binding.run {
            // The variable is set by its generated numeric id and flushed at once, so the row
            // shows this record before its listeners are attached.
            setVariable(16, uploadAttach)
            executePendingBindings()
            seek.setOnClickListener {
                // Previewing requires a non-null fileUrl, because the !! throws when the button is
                // tapped.
                onPreviewClick(uploadAttach.fileUrl!!)
            }
            download.setOnClickListener {
                onDownloadClick(uploadAttach)
            }
        }
    }

    override fun getItemCount() = when {
        // The list parameter is non-null, so this is simply its size, and 0 when it is empty.
        attachments.isNullOrEmpty() -> 0
        else -> attachments.size
    }

    /**
     * The list is cleared, then refilled, then fully redrawn, because there is no diff of the old
     * and new items.
     */
    fun setFiles(files: List<AttachRequestView>) =
        with(attachments) {
            clear()
            addAll(files)
            notifyDataSetChanged()
        }

    inner class AttachViewHolder(val binding: ItemWorksNewBinding) : RecyclerView.ViewHolder(binding.root)
}
