/*
 * Lists the attempts of a virtual exam, each with an optional points view and an optional result
 * button. priBG tints the result button of every row. The item's flgSeePointExam and flgSeeResult
 * flags decide what is visible. A button tap passes the attempt's urlResource to
 * onClickGoSeeResultWebView.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.VirtualExamAttemptView
import pe.cubicol.android.nsfatima.R
import databinding.ItemVirtualExamMultipleAttemptBinding

class VirtualExamAttemptAdapter(
    private val list: List<VirtualExamAttemptView>,
    private val priBG: String,
    private val onClickGoSeeResultWebView: (String) -> Unit
) : RecyclerView.Adapter<VirtualExamAttemptAdapter.VirtualExamAttemptViewHolder>() {

    inner class VirtualExamAttemptViewHolder(val binding: ItemVirtualExamMultipleAttemptBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VirtualExamAttemptViewHolder {
        val binding = DataBindingUtil.inflate<ItemVirtualExamMultipleAttemptBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_virtual_exam_multiple_attempt,
            parent,
            false
        )
        return VirtualExamAttemptViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VirtualExamAttemptViewHolder, position: Int) {
        val obj = list[position]
        // layout variable id of the item model
        holder.binding.setVariable(67, obj)
        holder.binding.executePendingBindings()

        val resultButton = holder.binding.resultButton
        // priBG is parsed on each bind, and Color.parseColor throws IllegalArgumentException if it
        // is not a valid colour string.
        resultButton.background.setTint(Color.parseColor(priBG))

        // Each flag sets visibility in both directions, so a recycled holder does not keep the
        // previous attempt's state.
        if (obj.flgSeePointExam) holder.binding.pointsView.visibility = View.VISIBLE
        else holder.binding.pointsView.visibility = View.GONE

        if (obj.flgSeeResult) resultButton.visibility = View.VISIBLE
        else resultButton.visibility = View.GONE

        // The URL is read from the item captured at bind time.
        resultButton.setOnClickListener { onClickGoSeeResultWebView.invoke(obj.urlResource) }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
