/*
 * Renders a right-side menu where one row at a time is highlighted. A tap records its position in
 * selectedPosition, reports the position and item through onClick, then redraws every row, and
 * binding compares each row with selectedPosition to show or clear the indicator.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemInternalMenuRightBinding
import pe.com.priririo.cubicol.model.RightUserMenuView
import pe.cubicol.android.nsfatima.R

class InternalMenuRightAdapter(
    val menuItems : MutableList<RightUserMenuView>,
    private val onClick: (Int,RightUserMenuView) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Starts at NO_POSITION, so no row is highlighted until the first tap or until a caller sets
     * it.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    inner class InternalMenuViewHolder(val itemBinding : ItemInternalMenuRightBinding) : RecyclerView.ViewHolder(itemBinding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = InternalMenuViewHolder(
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_internal_menu_right, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val menuItem = menuItems[position]
        
        (holder as InternalMenuViewHolder).itemBinding.apply {
            setVariable(49,menuItem)
            executePendingBindings()

            root.setOnClickListener {
                // Set before the redraw below so the rebinding sees the new selection; tapping row
                // 2 after row 0 moves the indicator from 0 to 2.
                selectedPosition = position
                onClick(position,menuItem)
                
                notifyDataSetChanged()
            }

            if(selectedPosition == position){
                selectedIndicator.visibility = View.VISIBLE
                // secBg must parse as a colour string, otherwise binding the selected row throws.
                selectedIndicator.background.setTint(Color.parseColor(menuItem.secBg))
                rowBackground.setBackgroundColor(Color.parseColor("#F9FAFB"))
            }else{
                selectedIndicator.visibility = View.GONE
                rowBackground.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }

        }
    }

    override fun getItemCount(): Int = menuItems.size

}
