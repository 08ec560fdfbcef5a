/*
 * Shows attachment rows in a RecyclerView by binding each AttachFilesView into the
 * item_read_attach_files layout with data binding. onCreateViewHolder inflates one binding per
 * holder. onBindViewHolder pushes the item at that position into the binding and sets new click
 * listeners on every bind, so a recycled holder's listeners carry the item it shows now.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.AttachFilesView
import pe.cubicol.android.nsfatima.R
import databinding.ItemReadAttachFilesBinding

class AttachFilesAdapter(
    val list: List<AttachFilesView>,
    val onClickShow: () -> Unit,
    val onClickDownload: (AttachFilesView) -> Unit,
    val previewCallback: (String) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class AttachFilesViewHolder(val itemsBinding: ItemReadAttachFilesBinding) :
        RecyclerView.ViewHolder(itemsBinding.root)
    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemReadAttachFilesBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_read_attach_files, parent, false)
        return AttachFilesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns AttachFilesViewHolder.
        val viewHolder = holder as AttachFilesViewHolder
        val currentItem = list[position]

        viewHolder.itemsBinding.apply {
            // 43 is the layout's data-binding variable id
            setVariable(43, currentItem)
            // Applies the bound item now rather than on the next frame, so a recycled row does not
            // briefly show the previous item's values.
            executePendingBindings()

            // Each listener gets the adapter and the item captured at bind time, not the position.
            itemLayout.setOnClickListener(
                AttachFilesDownloadListener(
                this@AttachFilesAdapter,
                currentItem
            ))

            root.setOnClickListener(AttachFilesPreviewListener())

            downloadIcon.setOnClickListener(
                AttachFilesDownloadListener(
                    this@AttachFilesAdapter,
                    currentItem
                ))

            itemLayout.setOnClickListener(
                ExerciseActionListener(
                    currentItem,
                    8,
                    this@AttachFilesAdapter
                ))
        }
    }
}
