/*
 * Shows academic periods as data-bound rows and tracks which row the user picked, highlighting
 * only that one. A tap stores the row in selectedPosition, rebinds the old and new rows, then
 * reports the period's courses and the period itself. Binding a row whose period is the current
 * one reports it through actPeriod.
 */
package app.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.PeriodView
import pe.com.priririo.cubicol.model.UnitView
import pe.cubicol.android.nsfatima.R
import databinding.ItemPeriodBinding

class PeriodAdapter(
    private val list: MutableList<PeriodView>,
    private val mPeriod: (Int) -> Unit,
    private val onClickPeriod: (List<UnitView>) -> Unit,
    private val sPeriod: (PeriodView) -> Unit,
    private val actPeriod: (PeriodView, Boolean, Int?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the highlighted row; it stays NO_POSITION until the first tap, so no row shows the
     * indicator before then.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    inner class PeriodHolder(
        val periodBinding: ItemPeriodBinding, val actPeriod: (PeriodView, Boolean, Int?) -> Unit
    ) :
        RecyclerView.ViewHolder(periodBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            DataBindingUtil.inflate<ItemPeriodBinding>(
                LayoutInflater.from(parent.context), R.layout.item_period, parent, false
            )

        return PeriodHolder(binding, actPeriod)
    }

    override fun getItemCount(): Int {
        return if (list.isNullOrEmpty()) 0 else list.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updatePeriods(period: List<PeriodView>) {
        list.clear()
        list.addAll(period)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder as PeriodHolder
        view.periodBinding.also {
            val item = list[position]
            // data binding variable id of the period model
            it.setVariable(84, item)
            it.executePendingBindings()
            if (item.isActualPeriod) {
                println("#### HOLDER ADAPTER POSITION")
                // Runs on every bind of that row, including rebinds triggered by
                // notifyItemChanged, so the receiver may get this call more than once.
                view.actPeriod.invoke(
                    item, item.isActualPeriod, view.bindingAdapterPosition
                )
            }
            it.root.setOnClickListener {
                // Rows whose item is already marked selected ignore taps; this adapter never
                // changes isSelected itself.
                if (!item.isSelected) {
                    val previousSelectedPosition = selectedPosition
                    // position is the value captured at bind time. Example: with row 2
                    // highlighted, tapping row 5 sets selectedPosition to 5 and rebinds rows 2 and
                    // 5, so row 2 loses its indicator and row 5 gains it.
                    selectedPosition = position

                    if (previousSelectedPosition != RecyclerView.NO_POSITION) {
                        notifyItemChanged(previousSelectedPosition)
                    }

                    notifyItemChanged(selectedPosition)

                    onClickPeriod.invoke(item.courses)
                    sPeriod.invoke(item)
                }
            }
            // The indicator tint always uses colorPL, while the text colour set here is
            // overwritten by the branch below.
            it.tvPeriod.setTextColor(Color.parseColor(item.colorPL))
            it.viewIndicator.background.setTint(Color.parseColor(item.colorPL))
            if (selectedPosition == position) {
                it.tvPeriod.setTextColor(Color.parseColor(item.colorPL))
                it.viewIndicator.visibility = View.VISIBLE
            } else {
                // Rows that are not selected get a fixed colour and hide the indicator.
                it.tvPeriod.setTextColor(Color.parseColor("#73123535"))
                it.viewIndicator.visibility = View.GONE
            }
        }
    }
}
