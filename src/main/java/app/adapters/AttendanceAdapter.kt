/*
 * Lists AttendanceView rows in item_attendance, coloring each from its finalHex string. list is a
 * var that getItemCount and onBindViewHolder read, so reassigning it changes the rows shown once
 * the adapter is notified. getFilter builds a new AttendanceFilter around this adapter on every
 * call.
 */
package app.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.AttendanceView
import pe.cubicol.android.nsfatima.R
import databinding.ItemAttendanceBinding

class AttendanceAdapter(
    var list: List<AttendanceView>,
    var listFilter: List<AttendanceView> = list,
    val callback: (Boolean) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    inner class AttendanceViewHolder(val attendanceBinding: ItemAttendanceBinding) :
        RecyclerView.ViewHolder(attendanceBinding.root)

    override fun getItemId(position: Int) = position.toLong()
    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int) = position
    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            DataBindingUtil.inflate<ItemAttendanceBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_attendance, parent, false
            )
        return AttendanceViewHolder(binding)
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AttendanceViewHolder
        val currentItem = list[position]

        viewHolder.attendanceBinding.apply {
            // 75 is the layout's data-binding variable id
            setVariable(75, currentItem)
            executePendingBindings()

            // Color.parseColor throws IllegalArgumentException when finalHex is not a color string
            // it accepts, such as "#RRGGBB".
            attendanceText.background.setTint(Color.parseColor(currentItem.finalHex))
            // Alpha 60 of 255 leaves the tinted background at about 24% opacity, under
            // full-opacity text of the same color.
            attendanceText.background.alpha = 60
            attendanceText.setTextColor(Color.parseColor(currentItem.finalHex))

            colorView.background.setTint(Color.parseColor(currentItem.finalHex))
            // 70 of 255 is about 27% opacity.
            colorView.background.alpha = 70

        }
    }

    override fun getFilter(): Filter {
        return AttendanceFilter(this)
    }
}
