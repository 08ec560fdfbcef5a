/*
 * Shows a list of courier attachments in a RecyclerView, one data-bound row per CourierAttachView.
 * Tapping the attach view hands the row's item to callback, and tapping the preview view hands the
 * item's folder string to previewCallback, so all real work happens in the caller.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.CourierAttachView
import pe.cubicol.android.nsfatima.R
import databinding.ItemAttachReadCourierBinding

class CourierAttachAdapter(
    private val list: MutableList<CourierAttachView>,
    private val callback: (CourierAttachView) -> Unit,
    private val previewCallback: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Exposes the same mutable list the adapter reads, so a caller that edits it must also call a
     * notify method before the rows change on screen.
     */
    val items get() = list

    inner class CourierAttachHolder(val attachBinding: ItemAttachReadCourierBinding) :
        RecyclerView.ViewHolder(attachBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemAttachReadCourierBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_attach_read_courier,
            parent, false
        )
        return CourierAttachHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds CourierAttachHolder.
        val viewHolder = holder as CourierAttachHolder
        viewHolder.attachBinding.also {
            val item = list[position]
            // data binding variable id of the item model
            it.setVariable(29, item)
            // Applies the bound values now instead of on the next frame, so the row shows this
            // item before it is drawn or reused.
            it.executePendingBindings()

            it.viewAttach.setOnClickListener { callback.invoke(item) }
            it.viewPreview.setOnClickListener { previewCallback.invoke(item.folder) }
        }
    }

    override fun getItemCount(): Int {
        return if (list.isNullOrEmpty()) 0 else list.size
    }

}
