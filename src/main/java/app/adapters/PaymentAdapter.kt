/*
 * Shows payment rows whose status strip, status text colour and status icon are chosen from two
 * fields of each PaymentView: state and expiredPayment. Three when blocks make the same ordered
 * three-way choice, so strip, text and icon always agree on which case a row is in. Taps on the
 * PDF and XML buttons pass the item's pdf or xml string to their callbacks, and a tap anywhere on
 * the row calls onAttach.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.PaymentView
import pe.cubicol.android.nsfatima.R
import databinding.ItemPaymentBinding

class PaymentAdapter(
    private val list: List<PaymentView>,
    private val callbackPdf: (String) -> Unit,
    private val callbackXml: (String) -> Unit,
    val onAttach: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class PaymentHolder(val paymentBinding: ItemPaymentBinding) :
        RecyclerView.ViewHolder(paymentBinding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            DataBindingUtil.inflate<ItemPaymentBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_payment, parent, false
            )
        return PaymentHolder(binding)
    }

    /**
     * The position doubles as the id, tying ids to row order.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return if (list.isNullOrEmpty()) 0 else list.size
    }

    /**
     * One view type per position, so holders are not shared between rows.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder as PaymentHolder
        view.paymentBinding.also {
            val item = list[position]
            // data binding variable id of the item model
            it.setVariable(58, item)
            it.executePendingBindings()

            // Branches are checked in order and the first match wins: state 1 takes priority over
            // expiry, so a payment with state 1 that is also expired still gets colorCanceled. The
            // last branch catches every remaining row, because expiredPayment is false whenever it
            // is reached.
            when {
                item.state == 1 -> it.viewStatus.setBackgroundColor(
                    ContextCompat.getColor(
                        it.viewStatus.context,
                        R.color.colorCanceled
                    )
                )

                item.expiredPayment -> it.viewStatus.setBackgroundColor(
                    ContextCompat.getColor(
                        it.viewStatus.context,
                        R.color.colorRetarded
                    )
                )

                !item.expiredPayment -> it.viewStatus.setBackgroundColor(
                    ContextCompat.getColor(
                        it.viewStatus.context,
                        R.color.colorRest
                    )
                )
            }

            when {
                // Same order as the strip, but state 1 colours the text with colorAccent instead
                // of colorCanceled; expired rows and the remaining rows reuse the strip's colours.
                item.state == 1 -> it.tvStatus.setTextColor(
                    ContextCompat.getColor(
                        it.tvStatus.context,
                        R.color.colorAccent
                    )
                )

                item.expiredPayment -> it.tvStatus.setTextColor(
                    ContextCompat.getColor(
                        it.tvStatus.context,
                        R.color.colorRetarded
                    )
                )

                !item.expiredPayment -> it.tvStatus.setTextColor(
                    ContextCompat.getColor(
                        it.tvStatus.context,
                        R.color.colorRest
                    )
                )
            }

            when {
                // Icons follow the same precedence: the check icon for state 1, the close icon for
                // expired rows, and the note icon for the rest.
                item.state == 1 -> it.ivStatus.setImageDrawable(
                    ContextCompat.getDrawable(it.ivStatus.context, R.drawable.ic_check_homework)
                )

                item.expiredPayment -> it.ivStatus.setImageDrawable(
                    ContextCompat.getDrawable(it.ivStatus.context, R.drawable.ic_close)
                )

                !item.expiredPayment -> it.ivStatus.setImageDrawable(
                    ContextCompat.getDrawable(it.ivStatus.context, R.drawable.ic_note_text)
                )
            }

            it.btnPdf.setOnClickListener { callbackPdf.invoke(item.pdf) }
            it.btnXml.setOnClickListener { callbackXml.invoke(item.xml) }
            it.viewRow.setOnClickListener { onAttach.invoke() }
        }
    }
}
