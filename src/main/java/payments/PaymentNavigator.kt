package payments

import response.StreamResponse

/** What the payments ViewModel, list and invoice sheet ask of the payments screen. */
interface PaymentNavigator {
    fun openInvoiceAttachment()
    fun onDocumentReceived(stream: StreamResponse, name: String, bytes: String)
    fun onInvoiceUrlOpened(url: String)
    fun onReceiptNotFound()
    fun onPaymentUrlOpened(url: String)
}
