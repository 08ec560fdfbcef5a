/*
 * Shows periods as tabs coloured from each period's colorPL. The ViewModel owns periods and
 * selected and calls notifyDataSetChanged after changing them. A tap reports only the row's
 * position.
 */
package attendance

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.PeriodView
import pe.cubicol.android.nsfatima.R

/** The periods as a row of tabs (item_attendance_period); the selected one is filled with its colour. */
class PeriodAdapter(private val onClick: (Int) -> Unit) : RecyclerView.Adapter<PeriodAdapter.Holder>() {
    val periods = ArrayList<PeriodView>()
    /**
     * NO_POSITION (-1) matches no row, so every tab draws unselected.
     */
    var selected = RecyclerView.NO_POSITION

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.periodName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_attendance_period, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val period = periods[position]
        // parseColor throws when colorPL is a value it cannot parse, which ends the bind.
        val color = Color.parseColor(period.colorPL)
        holder.name.text = period.name
        holder.name.setTextColor(if (position == selected) Color.WHITE else color)
        holder.name.setBackgroundColor(if (position == selected) color else Color.WHITE)
        // The position is read when the tap happens, not when the row is bound, so it stays right
        // after rows move.
        holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = periods.size
}
