/*
 * Lists a calendar day's activities in data-bound rows. setItems copies the given list into the
 * adapter's own list and redraws every row, so later changes to the caller's list do not show
 * until setItems is called again.
 */
package calendarviewmodel

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemActivityCalendarBinding
import pe.com.priririo.cubicol.model.MyActivityView
import pe.cubicol.android.nsfatima.R

/** The activities of a calendar day (item_activity_calendar): title, type and hours, teacher, colour. */
class ActivityAdapter : RecyclerView.Adapter<ActivityAdapter.Holder>() {
    private val items = ArrayList<MyActivityView>()

    class Holder(val binding: ItemActivityCalendarBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(list: List<MyActivityView>) {
        // Clearing first means an empty list leaves no rows.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_activity_calendar, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.title.text = item.title
        // For example, type "Clase", start "08:00" and end "09:00" give "Clase · 08:00 - 09:00". A
        // null field shows as "null".
        holder.binding.time.text = "${item.typeName} · ${item.start} - ${item.end}"
        holder.binding.teacher.text = item.teacher
        // parseColor throws on a colorHex it cannot parse, which ends the bind for this row.
        holder.binding.colorBar.setBackgroundColor(Color.parseColor(item.colorHex))
    }

    override fun getItemCount() = items.size
}
