package calendar

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.CalendarPublicationView
import pe.cubicol.android.nsfatima.R

/**
 * The picked day's publications (item_calendar_publication): title, type and a bar in the type's
 * colour; unread ones in bold. [PublicationFilter] keeps those of one type; a tap hands the item and
 * its position to [onClick].
 */
class PublicationAdapter(private val onClick: (CalendarPublicationView, Int) -> Unit) :
    RecyclerView.Adapter<PublicationAdapter.Holder>() {

    private val all = ArrayList<CalendarPublicationView>()
    private val shown = ArrayList<CalendarPublicationView>()
    var selectedPosition = RecyclerView.NO_POSITION
        private set

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val colorBar: View = view.findViewById(R.id.colorBar)
        val title: TextView = view.findViewById(R.id.title)
        val type: TextView = view.findViewById(R.id.type)
    }

    fun setItems(items: List<CalendarPublicationView>) {
        all.clear()
        all.addAll(items)
        shown.clear()
        shown.addAll(items)
        selectedPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    /** Marks the row at [position] as the one opened (it is shown read from now on). */
    fun select(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_calendar_publication, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = shown[position]
        holder.title.text = item.title
        holder.title.setTypeface(null, if (item.reade == "S") Typeface.NORMAL else Typeface.BOLD)
        holder.type.text = listOfNotNull(item.typeDes, item.date).joinToString(" · ")
        holder.colorBar.setBackgroundColor(Color.parseColor(item.secBG))
        holder.itemView.setOnClickListener { onClick(item, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = shown.size

    /** Keeps the publications whose type is the constraint (all of them for an empty one). */
    inner class PublicationFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val type = constraint?.toString().orEmpty()
            val kept = if (type.isEmpty()) ArrayList(all) else all.filter { it.type == type }
            return FilterResults().apply { values = kept; count = kept.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            shown.clear()
            shown.addAll(results.values as List<CalendarPublicationView>)
            selectedPosition = RecyclerView.NO_POSITION
            notifyDataSetChanged()
        }
    }
}
