/*
 * Draws menu options whose icon is chosen from the item id and whose accent color comes from the
 * item's secBG string. Selection lives in the items through isSelected, not in the adapter. A
 * click only reports the position and then the item, so the caller has to update the flags and
 * notify the adapter before the highlight can move.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemMenuCourierBinding
import pe.com.priririo.cubicol.model.MenuOptionView
import pe.cubicol.android.nsfatima.R

class MenuOptionAdapter(val list: List<MenuOptionView>, val onClick: (MenuOptionView) -> Unit, val onClickPosition: (Int) -> Unit) : RecyclerView.Adapter<MenuOptionAdapter.MenuOptionHolder>() {

    inner class MenuOptionHolder(val menuCourierBinding: ItemMenuCourierBinding) : RecyclerView.ViewHolder(menuCourierBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuOptionHolder = MenuOptionHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_menu_courier, parent, false))

    /**
     * Each position gets its own view type, so a holder is never shared between rows.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: MenuOptionHolder, position: Int) {
        val item = list[position]
        holder.menuCourierBinding.setVariable(51, item)
        holder.menuCourierBinding.executePendingBindings()

        // Ids 0 and 1 share the same icon, and any other id outside 0..3, negative ones included,
        // falls to the last drawable.
        val icon = when(item.id){
            0 -> R.drawable.ic_menu_all_inbox
            1 -> R.drawable.ic_menu_all_inbox
            2 -> R.drawable.ic_menu_send
            3 -> R.drawable.ic_menu_draft
            else -> R.drawable.ic_menu_trash
        }

        // Both tints are applied even for unselected rows; those views are hidden further down in
        // that case.
        holder.menuCourierBinding.selectedIndicator.apply {
            background.setTint(Color.parseColor(item.secBG))
        }

        holder.menuCourierBinding.iconBackground.apply{
            background.setTint(Color.parseColor(item.secBG))
        }

        holder.menuCourierBinding.imgIcon.setImageResource(icon)

        holder.menuCourierBinding.root.setOnClickListener {
            onClickPosition(position)
            onClick(item)
        }

        if (item.isSelected) holder.menuCourierBinding.selectedIndicator.visibility = View.VISIBLE
        else holder.menuCourierBinding.selectedIndicator.visibility = View.GONE

        holder.menuCourierBinding.iconBackground.visibility = if (item.isSelected) View.VISIBLE else View.GONE

        // For a selected item the accent is used, otherwise the white color resource; either way
        // alpha 25 out of 255 (about 10%) is applied below, so the row only gets a faint wash.
        val color = if (item.isSelected)
            Color.parseColor(item.secBG)
        else
            ContextCompat.getColor(holder.menuCourierBinding.layoutBackground.context, R.color.colorWhite)

        holder.menuCourierBinding.layoutBackground.setBackgroundColor(ColorUtils.setAlphaComponent(color, 25))

    }

    override fun getItemCount(): Int {
        return  list.size
    }

}
