/*
 * Lists categories as tappable chips. The selected chip is tinted with the category's own color,
 * and every other chip uses a fixed neutral background with darker text. A click records
 * selectedPosition, redraws the old and new rows, and reports the item and its position through
 * onSessionSelect. Rows whose item is flagged as the current session are also reported through
 * actualSession each time they bind.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemCategoryBinding
import pe.com.priririo.cubicol.model.CategoryView
import pe.cubicol.android.nsfatima.R

class CategoryAdapter(val list: List<CategoryView>, val onSessionSelect: (CategoryView, Int) -> Unit, val actualSession: (CategoryView, Boolean, Int) -> Unit) : RecyclerView.Adapter<CategoryAdapter.CategoryHolder>() {

    private var selectedPosition: Int = RecyclerView.NO_POSITION

    inner class CategoryHolder(val categoryBinding : ItemCategoryBinding) : RecyclerView.ViewHolder(categoryBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder  = CategoryHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_category, parent, false))

    /**
     * Returning the position gives each row its own view type, so a holder is only reused for the
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * RecyclerView uses these ids only when stable ids are enabled; each id is simply the row
     * index.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        val item = list[position]
        holder.categoryBinding.setVariable(34, item)
        holder.categoryBinding.executePendingBindings()

        holder.categoryBinding.root.setOnClickListener {
            val prevSelectionPosition = selectedPosition

            selectedPosition = position

            notifyItemChanged(selectedPosition)
            notifyItemChanged(prevSelectionPosition)

            onSessionSelect(item, position)
        }

        if (selectedPosition == position){
            holder.categoryBinding.txtName.setTextColor(Color.parseColor("#EBEBEB"))
            holder.categoryBinding.viewBackground.apply{
                this.background.setTint(Color.parseColor(item.color))
            }
        } else {
            holder.categoryBinding.viewBackground.apply{
                this.background.setTint(Color.parseColor("#EBEBEB"))
            }
            holder.categoryBinding.txtName.setTextColor(Color.parseColor("#505255"))
        }

        // This runs on every bind, so actualSession can fire several times for the same item as
        // rows scroll back into view or are redrawn after a selection change.
        if (item.isActualSession) actualSession(item, item.isActualSession, position)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
