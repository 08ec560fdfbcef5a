/*
 * Shows attendance types as a RecyclerView list of tinted, outlined labels. onCreateViewHolder
 * inflates the row binding. onBindViewHolder puts the model into that binding and paints the label
 * from the item's finalHex colour and isSelect flag. Tapping a row passes its item and position to
 * the callback. The adapter keeps no selection state of its own, so the caller must change
 * isSelect on the items and rebind them for the look to change.
 */
package app.adapters

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.AttendanceTypeView
import pe.cubicol.android.nsfatima.R
import databinding.ItemAttendanceTypeBinding

class AttendanceTypeAdapter(
    private val list: List<AttendanceTypeView>,
    private val callback: (AttendanceTypeView, Int) -> Unit
) : RecyclerView.Adapter<AttendanceTypeAdapter.AttendanceTypeViewHolder>() {

    inner class AttendanceTypeViewHolder(val binding: ItemAttendanceTypeBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendanceTypeViewHolder {
        val binding = DataBindingUtil.inflate<ItemAttendanceTypeBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_attendance_type,
            parent,
            false
        )
        return AttendanceTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AttendanceTypeViewHolder, position: Int) {
        val attendanceType = list[position]
        val binding = holder.binding

        // layout variable id of the item model
        binding.setVariable(110, attendanceType)
        binding.executePendingBindings()

        // The position is captured at bind time, so the callback gets the index the row had when
        // it was last bound.
        binding.root.setOnClickListener { callback.invoke(attendanceType, position) }

        val color = Color.parseColor(attendanceType.finalHex)
        binding.textView.setTextColor(color)
        binding.textView.background.setTint(Color.parseColor("#FFFFFF"))

        // The text view's background must be a GradientDrawable or this cast throws. Every
        // Color.parseColor call here throws IllegalArgumentException if finalHex is not a valid
        // colour string.
        val background = binding.textView.background as GradientDrawable
        // Selected rows get white text on a finalHex fill, and unselected rows get finalHex text
        // on white. In both cases the border set below is a 1-pixel finalHex stroke.
        val currentColor = if (attendanceType.isSelect) {
            binding.textView.setTextColor(Color.parseColor("#FFFFFF"))
            binding.textView.background.setTint(Color.parseColor(attendanceType.finalHex))
            Color.parseColor(attendanceType.finalHex)
        } else {
            binding.textView.setTextColor(Color.parseColor(attendanceType.finalHex))
            Color.parseColor("#FFFFFF")
        }

        background.setColor(currentColor)
        background.setStroke(1, Color.parseColor(attendanceType.finalHex))
    }

    /**
     * Each position gets its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
