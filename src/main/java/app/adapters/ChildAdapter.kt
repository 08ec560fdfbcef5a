/*
 * Shows a parent's children as selectable avatars, tinting the selected row with that child's own
 * colour. The adapter never writes selectedPosition; it only reads it while binding, so the owner
 * must set it, for instance from onClick, before the full redraw that each tap triggers.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemChildBinding
import pe.com.priririo.cubicol.model.LoginSonView
import pe.cubicol.android.nsfatima.R

class ChildAdapter(
    private val list: MutableList<LoginSonView>,
    private val onClick: (LoginSonView, Int) -> Unit,
    private val onSonSelect: (Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectedPosition = RecyclerView.NO_POSITION

    inner class ChildViewHolder(val itemBinding: ItemChildBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ChildViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.item_child, parent, false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val son = list[position]

        (holder as ChildViewHolder).itemBinding.apply {
            setVariable(35, son)
            executePendingBindings()

            root.setOnClickListener {
                onClick(son, position)

                // Rebinds every row so the old highlight clears and the new one appears; this only
                // moves the highlight if selectedPosition changed during onClick.
                notifyDataSetChanged()
            }

            if (selectedPosition == position) {

                // colorSBG must be a colour string that Color.parseColor accepts, such as #RRGGBB,
                // or binding throws IllegalArgumentException.
                avatar.borderColor = Color.parseColor(son.colorSBG)
                selectedIndicator.visibility = View.VISIBLE
                selectedIndicator.background.setTint(Color.parseColor(son.colorSBG))
                container.backgroundTintList = ContextCompat.getColorStateList(container.context,R.color.colorSonIsSelect)
            } else {

                avatar.borderColor = Color.parseColor("#FFFFFF")
                selectedIndicator.visibility = View.GONE
                container.backgroundTintList = ContextCompat.getColorStateList(container.context,R.color.colorSonNoSelect)
            }
            
            // Matches S case-insensitively and runs on every bind of that row, so scrolling or the
            // redraw after each tap reports the default child again.
            if (son.isDefault.equals("S", true)) {
                    onSonSelect(position)
            }
        }

    }

    override fun getItemCount(): Int = if (list.isEmpty()) 0 else list.size

}
