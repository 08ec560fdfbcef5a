/*
 * Lists note statistics with a compact preview that disappears when the item is expanded. Tapping
 * the expand button reports the item and its position to onClick. The adapter does not toggle
 * isExpanded itself, so the caller has to flip the flag and notify the row before the preview
 * changes.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemStatisticsNoteBinding
import pe.com.priririo.cubicol.model.StatisticsNoteView
import pe.cubicol.android.nsfatima.R

class StatisticsNoteAdapter(private val list: List<StatisticsNoteView>, private val onClick: (StatisticsNoteView, Int) -> Unit) : RecyclerView.Adapter<StatisticsNoteAdapter.StatisticsNoteHolder>() {

    inner class StatisticsNoteHolder(val itemBinding: ItemStatisticsNoteBinding) : RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatisticsNoteHolder  = StatisticsNoteHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_statistics_note, parent, false))

    override fun onBindViewHolder(holder: StatisticsNoteHolder, position: Int) {

        val item = list[position]
        holder.itemBinding.setVariable(98, item)
        holder.itemBinding.executePendingBindings()

        holder.itemBinding.btnExpand.setOnClickListener {

            onClick(item, position)
        }

        /**
         * Both branches set visibility because holders are recycled: an expanded item hides all
         * four preview views, and a collapsed one shows them again.
         */
        if (item.isExpanded) {
            holder.itemBinding.previewTop.visibility = View.GONE
            holder.itemBinding.previewCenter.visibility = View.GONE
            holder.itemBinding.previewBottom.visibility = View.GONE
            holder.itemBinding.previewFooter.visibility = View.GONE
        } else {
            holder.itemBinding.previewTop.visibility = View.VISIBLE
            holder.itemBinding.previewCenter.visibility = View.VISIBLE
            holder.itemBinding.previewBottom.visibility = View.VISIBLE
            holder.itemBinding.previewFooter.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
