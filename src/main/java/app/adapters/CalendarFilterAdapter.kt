/*
 * Shows calendar publications as cards and marks one of them as selected with a colored border. A
 * click stores the new selectedPosition, asks the adapter to redraw both the new row and the
 * previous one, and then hands the item to onClickItem. The border is drawn only from
 * selectedPosition, so the field must change before the rows are redrawn.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemCalendarFilterBinding
import pe.com.priririo.cubicol.model.CalendarPublicationView
import pe.cubicol.android.nsfatima.R

class CalendarFilterAdapter(private val list: List<CalendarPublicationView>, private val onClickItem: (CalendarPublicationView) -> Unit) : RecyclerView.Adapter<CalendarFilterAdapter.CalendarFilterHolder>(){

    /**
     * Public so the host can read it or preset it; NO_POSITION (-1) means no card has a border
     * yet.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    inner class CalendarFilterHolder(val itemBinding: ItemCalendarFilterBinding) : RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarFilterHolder = CalendarFilterHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_calendar_filter, parent, false))

    override fun onBindViewHolder(holder: CalendarFilterHolder, position: Int) {
        val item = list[position]
        holder.itemBinding.setVariable(32, item)
        holder.itemBinding.executePendingBindings()

        holder.itemBinding.root.setOnClickListener{
            val prevSelectionPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(selectedPosition)
            notifyItemChanged(prevSelectionPosition)

            onClickItem(item)
        }
        if (selectedPosition == position) {
            // Definimos el color del borde según los datos del elemento seleccionado
            val colorBorde = Color.parseColor(item.secBG)
            holder.itemBinding.cardView.apply {
                strokeWidth = 10
                strokeColor = colorBorde
            }

        } else {
            // The width is reset here because a recycled holder may still carry the border of an
            // earlier selected row.
            holder.itemBinding.cardView.strokeWidth= 0
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
