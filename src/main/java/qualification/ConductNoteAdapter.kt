/*
 * Lists conduct rows, showing each description on one line, or on up to ten when the item is
 * flagged expanded. Taps are passed out with the item and its current position.
 */
package qualification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemConductNoteBinding
import pe.com.priririo.cubicol.model.ConductAnnualView
import pe.cubicol.android.nsfatima.R

/** The conduct rows of the report card; a tapped row shows its whole description. */
class ConductNoteAdapter(
    private val list: List<ConductAnnualView>,
    private val onClick: (ConductAnnualView, Int) -> Unit
) : RecyclerView.Adapter<ConductNoteAdapter.ConductHolder>() {

    inner class ConductHolder(val binding: ItemConductNoteBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ConductHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_conduct_note, parent, false)
    )

    override fun onBindViewHolder(holder: ConductHolder, position: Int) {
        val item = list[position]
        holder.binding.description.text = item.description
        /**
         * The adapter never changes isExpanded itself, so a row changes height only when it is
         * rebound after the flag changes.
         */
        holder.binding.description.maxLines = if (item.isExpanded) 10 else 1
        holder.binding.note.text = item.note
        /**
         * The position is read at tap time, so it stays right after rows move; it can be
         * NO_POSITION while a row is being removed.
         */
        holder.binding.root.setOnClickListener { onClick(item, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = list.size
}
