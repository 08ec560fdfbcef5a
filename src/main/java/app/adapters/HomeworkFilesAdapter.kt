/*
 * Shows attached homework files in a RecyclerView, each row data-bound to one AttachFilesView. The
 * file button passes the whole item to callback, and the preview button passes only the file name
 * to previewCallback. The list is read-only and fixed at construction, so showing different files
 * needs a new adapter.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.AttachFilesView
import pe.cubicol.android.nsfatima.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import databinding.ItemWorksReviewNewBinding

class HomeworkFilesAdapter(
    val list: List<AttachFilesView> = ArrayList(),
    val callback: (AttachFilesView) -> Unit,
    val previewCallback: (String) -> Unit
) : RecyclerView.Adapter<HomeworkFilesAdapter.AttachViewHolder>() {

    inner class AttachViewHolder(val downloadAttachBinding: ItemWorksReviewNewBinding) :
        RecyclerView.ViewHolder(downloadAttachBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachViewHolder {
        /**
         * The !! turns a null inflate result into a NullPointerException when the row is created.
         */
        val binding = DataBindingUtil.inflate<ItemWorksReviewNewBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_works_review_new,
            parent,
            false
        )!!
        return AttachViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AttachViewHolder, position: Int) {
        val file = list[position]
        holder.downloadAttachBinding.apply {
            // 15 is the generated binding id of the item's file variable
            setVariable(15, file)
            // Applying the binding at once keeps a recycled row from briefly showing the previous
            // file.
            executePendingBindings()
            // Listeners are set again on every bind, so a recycled row reports its current file,
            // not the one it held before.
            fileButton.setOnClickListener { callback(file) }
            previewButton.setOnClickListener { previewCallback(file.name) }
        }
    }

    /**
     * Yields the list size, which is 0 for an empty list.
     */
    override fun getItemCount(): Int = if (list.isEmpty()) 0 else list.size
}
