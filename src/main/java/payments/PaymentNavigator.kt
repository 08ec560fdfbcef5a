package payments

import invoice.InvoiceUploader

/** What the payments ViewModel, list and invoice sheet ask of the payments screen. */
interface PaymentNavigator {
    fun openInvoiceAttachment()
    fun onDocumentReceived(stream: InvoiceUploader, name: String, bytes: String)
    fun onInvoiceUrlOpened(url: String)
    fun onReceiptNotFound()
    fun onPaymentUrlOpened(url: String)
}
