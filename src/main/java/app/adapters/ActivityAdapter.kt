/*
 * Shows a read-only list of MyActivityView rows in a RecyclerView. Each row inflates
 * item_activities through data binding and receives its item as a binding variable, with no click
 * handling or per-row state.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemActivitiesBinding
import pe.com.priririo.cubicol.model.MyActivityView
import pe.cubicol.android.nsfatima.R

class ActivityAdapter(private val list: List<MyActivityView>) :
RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ActivityViewHolder(val itemBinding: ItemActivitiesBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ActivityViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.item_activities, parent, false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val activity = list[position]

        (holder as ActivityViewHolder).itemBinding.apply {
            // Hands the item to the layout's binding variable with id 53. executePendingBindings
            // then applies it at once, so a recycled row never shows the previous item.
            setVariable(53,activity)
            executePendingBindings()
        }
    }

    override fun getItemCount(): Int = if (list.isEmpty()) 0 else list.size

}
