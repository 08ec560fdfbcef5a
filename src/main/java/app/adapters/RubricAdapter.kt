/*
 * Shows a read-only list of rubric entries, one row per RubricView, with each row filled entirely
 * through its data binding. The adapter takes no callbacks and keeps no state of its own, so what
 * a row shows depends only on the item at its position.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemHomeworkAnswersDetailBinding
import pe.com.priririo.cubicol.model.RubricView
import pe.cubicol.android.nsfatima.R

class RubricAdapter(private val list: List<RubricView>) : RecyclerView.Adapter<RubricAdapter.RubricHolder>() {

    inner class RubricHolder(val itemBinding : ItemHomeworkAnswersDetailBinding) : RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RubricHolder = RubricHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_homework_answers_detail, parent, false))

    override fun onBindViewHolder(holder: RubricHolder, position: Int) {
        val item = list[position]
        /**
         * executePendingBindings applies the bound item immediately, so the row is complete before
         * RecyclerView measures it.
         */
        holder.itemBinding.setVariable(61, item)
        holder.itemBinding.executePendingBindings()

        holder.itemBinding.btnAction.setOnClickListener {


        }
    }

    override fun getItemCount(): Int {
        return  list.size
    }
}
