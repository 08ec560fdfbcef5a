package pe.com.priririo.cubicol.model

/** A payment of the student (state 1 = paid), with its receipt files. */
data class PaymentView(
    val description: String? = null,
    val amount: String? = null,
    val date: String? = null,
    val state: Int = 0,
    val expiredPayment: Boolean = false,
    val pdf: String = "",
    val xml: String = ""
)
