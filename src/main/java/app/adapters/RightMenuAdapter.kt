/*
 * Builds an expandable side menu in which each row can carry sub-options, shown in an inner
 * RecyclerView. Tapping a row reports its position and item through onClick, and tapping the arrow
 * reports them through onExpandClick. The adapter changes neither selectedPosition nor isExpanded
 * itself, so the caller has to update them and notify the adapter before the highlight, arrow or
 * sub-list change. Sub-option taps also go through onClick, carrying the current selectedPosition
 * instead of the parent row's position.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.devs.vectorchildfinder.VectorChildFinder
import databinding.ItemMenuRightOptionBinding
import pe.com.priririo.cubicol.model.RightUserMenuView
import pe.cubicol.android.nsfatima.R

class RightMenuAdapter(private val list: List<RightUserMenuView>, private val onClick: (Int, RightUserMenuView) -> Unit, private val onExpandClick: (Int, RightUserMenuView) -> Unit) : RecyclerView.Adapter<RightMenuAdapter.RightMenuHolder>() {

    /**
     * Compared with each row's position during bind to draw the indicator and background; while it
     * is NO_POSITION, no row is highlighted.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION

    /**
     * Each holder owns one layout manager and one view pool, which are reattached to the inner
     * list on every bind instead of being recreated.
     */
    inner class RightMenuHolder(val itemBinding: ItemMenuRightOptionBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val layoutManager = LinearLayoutManager(itemBinding.root.context, LinearLayoutManager.VERTICAL, false)
        val recycledViewPool = RecyclerView.RecycledViewPool()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RightMenuHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_menu_right_option, parent, false))

    override fun onBindViewHolder(holder: RightMenuHolder, position: Int) {
        val item = list[position]
        holder.itemBinding.setVariable(56, item)
        holder.itemBinding.executePendingBindings()

        with(holder) {
            // A fresh sub-adapter is built on every bind; it starts empty and is filled below from
            // item.subMenu.
            val subMenuAdapter = InternalMenuRightAdapter(mutableListOf(), SubMenuClickWrapper(object : SubMenuCallback {
                    override fun onItemClick(subItem: RightUserMenuView) {
                        // selectedPosition is read when the sub-item is tapped, not when the row
                        // was bound.
                        onClick(selectedPosition, subItem)
                    }
                }))
            itemBinding.rvSubMenu.apply {
                layoutManager = holder.layoutManager
                adapter = subMenuAdapter
                setRecycledViewPool(holder.recycledViewPool)
            }

            // A null subMenu leaves the new adapter empty.
            item.subMenu?.let { subMenu ->
                subMenuAdapter.menuItems.apply {
                    clear()
                    addAll(subMenu)
                }
                subMenuAdapter.notifyDataSetChanged()
            }
                // For example, a subMenu with two entries shows the arrow, while a null or empty
                // one hides it, so that row can only be used through the row click.
                val hasSubMenu = !(item.subMenu.isNullOrEmpty())
                if (hasSubMenu) itemBinding.imgArrow.visibility = View.VISIBLE
                else itemBinding.imgArrow.visibility = View.GONE

            itemBinding.root.setOnClickListener{
                onClick(position, item)
            }

            itemBinding.imgArrow.setOnClickListener {
                onExpandClick(position, item)
            }

            if (item.isExpanded) {
                itemBinding.imgArrow.setImageResource(R.drawable.ic_arrow_up_green)
                itemBinding.layoutSubMenu.visibility = View.VISIBLE
                // Tints the "p1" path of the arrow vector with the item's color
                val vector = VectorChildFinder(itemBinding.root.context, R.drawable.ic_arrow_up_green, itemBinding.imgArrow)
                vector.findPathByName("p1").setFillColor(Color.parseColor(item.secBg))
            } else {
                itemBinding.imgArrow.setImageResource(R.drawable.ic_arrow_course)
                itemBinding.layoutSubMenu.visibility = View.GONE
            }

            // This branch sets the indicator and also yields the row background: the selected row
            // gets #F9FAFB and every other row #FFFFFF.
            val color = if(position == selectedPosition) {
                itemBinding.selectedIndicator.visibility = View.VISIBLE
                itemBinding.selectedIndicator.apply {
                    background.setTint(Color.parseColor(item.secBg))
                }
                "#F9FAFB"
            } else {
                itemBinding.selectedIndicator.visibility = View.GONE
                "#FFFFFF"
            }

            itemBinding.layoutOption.setBackgroundColor(Color.parseColor(color))
        }
    }

    override fun getItemCount(): Int {
        return  list.size
    }
}
