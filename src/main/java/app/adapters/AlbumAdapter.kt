/*
 * Shows PublishView items as album cards and highlights the one row whose index equals
 * selectedPosition with a colored border and tint. onCreateViewHolder inflates item_album through
 * data binding. onBindViewHolder pushes the item into that binding and attaches an
 * AlbumClickListener built from the row's position, the adapter and the item.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import pe.com.priririo.cubicol.model.PublishView
import pe.com.priririo.cubicol.model.PublishesView
import pe.cubicol.android.nsfatima.R
import databinding.ItemAlbumBinding

class AlbumAdapter(
    val list: MutableList<PublishView>,
    val onClick: (String?, PublishView?, PublishesView?) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the highlighted row. NO_POSITION (-1) matches no row, because positions start at 0,
     * so nothing is highlighted until this is set.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    inner class AlbumViewHolder(itemBinding: ItemAlbumBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemAlbumBinding = itemBinding
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderOf = holder as AlbumViewHolder
        val item: PublishView = list[position]
        val binding: ItemAlbumBinding = holderOf.binding
        binding.setVariable(46, item)
        // Applies the item at once so the row's views show it before layout rather than on a later
        // frame.
        binding.executePendingBindings()
        val listener = AlbumClickListener(position, 0, this, item)
        binding.root.setOnClickListener(listener)

        val colorView: View = binding.colorView
        val card: MaterialCardView = binding.cardView
        // Both branches run on every bind because holders are recycled, so a row that was selected
        // earlier must have its border and tint reset. With selectedPosition = 2, row 2 gets an
        // 8-pixel stroke and the colorSBG tint, and every other row gets stroke 0 and black.
        if (selectedPosition == position) {
            card.strokeWidth = 8
            card.setStrokeColor(Color.parseColor(item.colorSBG))
            // mutate() keeps this tint off other views that share the same drawable state.
            // colorSBG must be a string that Color.parseColor accepts, or binding throws.
            colorView.background.mutate().setTint(Color.parseColor(item.colorSBG))
        } else {
            card.strokeWidth = 0
            colorView.backgroundTintList =
                ContextCompat.getColorStateList(colorView.context, R.color.colorBlack)
        }
        card.setContentPadding(0, 0, 0, 0)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding: ItemAlbumBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_album, parent, false)
        return AlbumViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return if (list.isEmpty()) 0 else list.size
    }
}
