/*
 * Binds EmailView items into item_email rows and tracks selection by adapter position.
 * selectedPositions marks the selected positions, and activePosition holds one position or
 * NO_POSITION. Binding a row shows or hides its selected indicator from selectedPositions and
 * clears activePosition when it equals that row. Click, long-click and menu listeners are rebuilt
 * on every bind with the adapter, the item and its position.
 */
package app.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.EmailView
import pe.cubicol.android.nsfatima.R
import databinding.ItemEmailBinding

class EmailAdapter(
    val list: List<EmailView>,
    val onItemClick: (EmailView, Int) -> Unit,
    val onLongItemClick: (EmailView, Int) -> Unit,
    val onMenuClick: (EmailView, Int, View) -> Unit

) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class EmailViewHolder(val emailBinding: ItemEmailBinding):
        RecyclerView.ViewHolder(emailBinding.root)

    override fun getItemId(position: Int) = position.toLong()
    /**
     * Each position is its own view type, so holders are not shared between positions.
     */
    override fun getItemViewType(position: Int) = position
    override fun getItemCount() = list.size

    /**
     * Keys are adapter positions, not items, so an entry refers to whatever item sits at that
     * index. get returns false for absent keys.
     */
    val selectedPositions = SparseBooleanArray()
    /**
     * RecyclerView.NO_POSITION is -1 and means no active row.
     */
    var activePosition = RecyclerView.NO_POSITION


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemEmailBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_email, parent, false)
        return EmailViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as EmailViewHolder
        val currentItem = list[position]

        viewHolder.emailBinding.apply {
            // 42 is the layout's data-binding variable id
            setVariable(42, currentItem)
            executePendingBindings()

            // The border is set from borderColor first and overwritten for read mails, so
            // borderColor must parse even for read rows.
            val colorBorder = Color.parseColor(currentItem.borderColor)
            avatar.borderColor = colorBorder

            // Only "S", ignoring case, counts as read. Any other value gives the unread #F8F9FC
            // background and keeps the borderColor border.
            val read = currentItem.read.equals("S", true)

            if (read) {
                backgroundView.setBackgroundColor(Color.parseColor("#FFFFFF"))
                avatar.borderColor = Color.parseColor("#FFFFFF")
            } else {
                backgroundView.setBackgroundColor(Color.parseColor("#F8F9FC"))
            }

            var isSelected = selectedPositions.get(position, false)
            root.isActivated = isSelected
            root.setOnClickListener(EmailItemClickListener(currentItem, this@EmailAdapter, position))
            root.setOnLongClickListener(EmailItemLongClickListener(this@EmailAdapter, currentItem, position))
            menuButton.setOnClickListener(EmailItemClickListener(this@EmailAdapter, currentItem, position))

            isSelected = selectedPositions.get(position, false)
            if (isSelected) {
                selectedIndicator.visibility = View.VISIBLE
                // In both branches, binding the active position resets it. For example, with
                // activePosition 3, binding row 3 leaves it at -1 whether or not row 3 is
                // selected.
                if (activePosition == position) {
                    activePosition = RecyclerView.NO_POSITION
                }
            } else {
                selectedIndicator.visibility = View.GONE
                if (activePosition == position) {
                    activePosition = RecyclerView.NO_POSITION
                }
            }
        }
    }
}
