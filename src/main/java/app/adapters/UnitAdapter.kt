/*
 * Shows course units as cards outlined and tinted in one colour given to the adapter, with the
 * selected unit marked by a visible stroke. Taps report the row's position through callback. Which
 * unit is selected comes only from each UnitView's isSelected, so the owner must update those
 * flags and notify the adapter.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemUnitBinding
import pe.com.priririo.cubicol.model.UnitView
import pe.cubicol.android.nsfatima.R
import units.UnitClickListener

class UnitAdapter(private val list: MutableList<UnitView>, private val color: String, private val callback : UnitClickListener) :
RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val units get() = list

    inner class UnitViewHolder(val unitbinding: ItemUnitBinding) :
        RecyclerView.ViewHolder(unitbinding.root)

    /**
     * One view type per position, so a holder is reused only for the same index.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        UnitViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.item_unit,
                parent, false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val unit = list[position]

        (holder as UnitViewHolder).unitbinding.apply {
            setVariable(65, unit)
            executePendingBindings()

            if (unit.isSelected) {
                // A selected unit gets a stroke of width 4; others get 0, which hides the outline.
                unitCard.strokeWidth = 4
            } else {
                unitCard.strokeWidth = 0
            }

            // reset the card helper's rect to zero and refresh it
            unitCard.setContentPadding(0, 0, 0, 0)

            // color is parsed on every bind and must be a valid colour string, or binding throws.
            unitCard.strokeColor = Color.parseColor(color)
            unitIcon.drawable.setTint(Color.parseColor(color))

            val listener = View.OnClickListener {
                callback(position)
            }

            root.setOnClickListener(listener)
        }
    }

    override fun getItemCount(): Int = if (list.isEmpty()) 0 else list.size
}
