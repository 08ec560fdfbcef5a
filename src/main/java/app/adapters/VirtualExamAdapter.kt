/*
 * Displays VirtualExamView items in item_virtual_exam rows through data binding and passes the
 * tapped row's item to callback.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.VirtualExamView
import pe.cubicol.android.nsfatima.R
import databinding.ItemVirtualExamBinding

class VirtualExamAdapter(val list: List<VirtualExamView>,
                        val callback: (VirtualExamView) -> Unit): RecyclerView.Adapter<VirtualExamAdapter.VirtualExamViewHolder>() {

    inner class VirtualExamViewHolder(val itemBinding: ItemVirtualExamBinding): RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VirtualExamViewHolder {
        val binding = DataBindingUtil.inflate<ItemVirtualExamBinding>(LayoutInflater.from(parent.context),
            R.layout.item_virtual_exam, parent, false)
        return VirtualExamViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VirtualExamViewHolder, position: Int) {
        val item = list[position]
        holder.itemBinding.setVariable(66, item)
        // Applies the bound item to the views now instead of on the next frame, so the row is
        // complete before it is shown.
        holder.itemBinding.executePendingBindings()
        // Runs on every bind, so the message repeats whenever a row is rebound while scrolling.
        println("### CARGANDO DATOS - llenando ")
        holder.itemBinding.root.setOnClickListener { callback(item) }
    }

    /**
     * Yields 0 for an empty list and the list size otherwise.
     */
    override fun getItemCount() = if (list.isNotEmpty()) list.size else 0
}
