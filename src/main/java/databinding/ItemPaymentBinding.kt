/*
 * Binds one payment row: bind reads the PaymentView under variable 58, fills description, amount
 * and date, and picks a status label from state and expiredPayment.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import pe.com.priririo.cubicol.model.PaymentView
import pe.cubicol.android.nsfatima.R

/** item_payment: one payment with its receipt files (variable 58: PaymentView). */
abstract class ItemPaymentBinding(component: DataBindingComponent?, root: View) : BindingBase(component, root, 58) {
    /**
     * bind does not set viewRow, viewStatus, ivStatus, btnPdf or btnXml.
     */
    @JvmField val viewRow: View = root.findViewById(R.id.viewRow)
    @JvmField val viewStatus: View = root.findViewById(R.id.viewStatus)
    @JvmField val ivStatus: ImageView = root.findViewById(R.id.ivStatus)
    @JvmField val tvDescription: TextView = root.findViewById(R.id.tvDescription)
    @JvmField val tvAmount: TextView = root.findViewById(R.id.tvAmount)
    @JvmField val tvDate: TextView = root.findViewById(R.id.tvDate)
    @JvmField val tvStatus: TextView = root.findViewById(R.id.tvStatus)
    @JvmField val btnPdf: Button = root.findViewById(R.id.btnPdf)
    @JvmField val btnXml: Button = root.findViewById(R.id.btnXml)
}

class ItemPaymentBindingImpl(component: DataBindingComponent?, root: View) : ItemPaymentBinding(component, root) {
    override fun bind() {
        val item = value<PaymentView>(58) ?: return
        tvDescription.text = item.description
        tvAmount.text = item.amount
        tvDate.text = item.date
        // Same precedence as PaymentAdapter's colours: paid, then overdue, then pending.
        tvStatus.text = when {
            // Only state 1 counts as paid. State 1 with expiredPayment true still reads Pagado.
            // Any other state reads Vencido when expiredPayment is true and Pendiente when it is
            // false.
            item.state == 1 -> "Pagado"
            item.expiredPayment -> "Vencido"
            else -> "Pendiente"
        }
    }
}
