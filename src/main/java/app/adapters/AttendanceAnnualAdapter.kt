/*
 * Renders AttendanceAnnualView rows into item_attendance_note: a label, a status color strip and
 * four cells n1 to n4. The item's isExpanded flag chooses between two layouts. One shows a long
 * label with the four cells hidden. The other shows a short label with the cells visible. Every
 * branch sets both the tint and the text color, so a recycled holder keeps nothing from its
 * previous row. A click listener built with the adapter, the item and the position is attached to
 * the label.
 */
package app.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.AttendanceAnnualView
import pe.cubicol.android.nsfatima.R
import databinding.ItemAttendanceNoteBinding

class AttendanceAnnualAdapter(
    val list: List<AttendanceAnnualView>,
    val onClick: (AttendanceAnnualView, Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class AttendanceAnnualViewHolder(val itemBinding: ItemAttendanceNoteBinding) :
        RecyclerView.ViewHolder(itemBinding.root)
    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemAttendanceNoteBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_attendance_note, parent, false
        )
        return AttendanceAnnualViewHolder(binding)
    }

    @SuppressLint("ResourceAsColor", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns AttendanceAnnualViewHolder.
        val viewHolder = holder as AttendanceAnnualViewHolder
        val currentItem = list[position]

        viewHolder.itemBinding.apply {
            // 2 is the layout's data-binding variable id
            setVariable(2, currentItem)
            executePendingBindings()

            // The listener is rebuilt on each bind, so it refers to the item and position now
            // shown.
            val clickListener = AttendanceAnnualClickListener(
                this@AttendanceAnnualAdapter,
                currentItem,
                position,
                0
            )
            textView.setOnClickListener(clickListener)

            // Filters are set before the text because TextView applies its InputFilters inside
            // setText. With LengthFilter(33), a 40-character estDes shows its first 33.
            if (currentItem.isExpanded) {
                textView.filters = arrayOf(android.text.InputFilter.LengthFilter(33))
                textView.text = currentItem.estDes

                // Both branches set all four visibilities because a recycled holder may come from
                // a row in the other state.
                n1Cell.visibility = View.GONE
                n2Cell.visibility = View.GONE
                n3Cell.visibility = View.GONE
                n4Cell.visibility = View.GONE
            } else if (!currentItem.isExpanded){
                // The collapsed label is cut to 10 characters, so a 14-character str shows its
                // first 10.
                textView.filters = arrayOf(android.text.InputFilter.LengthFilter(10))
                textView.text = currentItem.str

                n1Cell.visibility = View.VISIBLE
                n2Cell.visibility = View.VISIBLE
                n3Cell.visibility = View.VISIBLE
                n4Cell.visibility = View.VISIBLE
            }

            // Binding throws if finalHex cannot be parsed.
            colorView.background.setTint(Color.parseColor(currentItem.finalHex))

            // These are whole-string comparisons that ignore case. So "#ffff00" gives black text,
            // but "#FFFFFF00" gives white text.
            if(currentItem.finalHex.equals("#FFFFFF", true) ||
                currentItem.finalHex.equals("#FFFF00", true))
            {
                statusText.setTextColor(ContextCompat.getColor(root.context, R.color.black))
            } else {
                statusText.setTextColor(ContextCompat.getColor(root.context, R.color.White))
            }

            // Only a value other than "- -" uses priBG, so priBG is parsed only for those cells. A
            // "- -" cell gets a white fill with black text.
            if(!currentItem.n1F.equals("- -", true)) {
                n1Cell.background.setTint(Color.parseColor(currentItem.priBG))
                n1Text.setTextColor(ContextCompat.getColor(root.context, R.color.White))
            } else {
                n1Cell.background.setTint(ContextCompat.getColor(root.context, R.color.White))
                n1Text.setTextColor(ContextCompat.getColor(root.context, R.color.black))
            }

            // n2 to n4 follow the same rule as n1, each with its own field.
            if(!currentItem.n2F.equals("- -", true)) {
                n2Cell.background.setTint(Color.parseColor(currentItem.priBG))
                n2Text.setTextColor(ContextCompat.getColor(root.context, R.color.White))
            } else {
                n2Cell.background.setTint(ContextCompat.getColor(root.context, R.color.White))
                n2Text.setTextColor(ContextCompat.getColor(root.context, R.color.black))

            }

            if(!currentItem.n3F.equals("- -", true)) {
                n3Cell.background.setTint(Color.parseColor(currentItem.priBG))
                n3Text.setTextColor(ContextCompat.getColor(root.context, R.color.White))
            } else {
                n3Cell.background.setTint(ContextCompat.getColor(root.context, R.color.White))
                n3Text.setTextColor(ContextCompat.getColor(root.context, R.color.black))

            }

            if(!currentItem.n4F.equals("- -", true)) {
                n4Cell.background.setTint(Color.parseColor(currentItem.priBG))
                n4Text.setTextColor(ContextCompat.getColor(root.context, R.color.White))
            } else {
                n4Cell.background.setTint(ContextCompat.getColor(root.context, R.color.White))
                n4Text.setTextColor(ContextCompat.getColor(root.context, R.color.black))
            }
        }
    }
}
