package payments

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.adapters.PaymentAdapter
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.features.base.Event
import pe.com.priririo.cubicol.model.PaymentView
import java.io.File

/** The student's payments, as the server last gave them. */
class PaymentRepository(private val api: SchoolApi, private val config: AppConfig) {
    var payments: List<PaymentView> = emptyList()
        private set

    suspend fun load(): List<PaymentView> = api.payments(config.getStudentId()).also { payments = it }
}

/** The rows of the payments list: [items] is the list [adapter] shows. */
class PaymentItems(onPdf: (String) -> Unit, onXml: (String) -> Unit, onAttach: () -> Unit) {
    val items: MutableList<PaymentView> = ArrayList()
    val adapter = PaymentAdapter(items, onPdf, onXml, onAttach)

    fun notifyDataSetChanged() = adapter.notifyDataSetChanged()
}

/**
 * Payments: the receipts (paid, overdue, pending); a receipt's PDF or XML is downloaded into the app's
 * files and handed to the screen to open ([navigationEvent]).
 */
class PaymentViewModel(private val api: SchoolApi, val repository: PaymentRepository, private val context: Context) :
    BaseViewModel<PaymentNavigator>() {

    val paymentsLiveData = MutableLiveData<List<PaymentView>>()
    /** The receipts the list shows (the same data as [paymentsLiveData]). */
    val paymentList: LiveData<List<PaymentView>> get() = paymentsLiveData
    /** A downloaded file to open. */
    val navigationEvent = MutableLiveData<Event<File>>()

    val adapter = PaymentItems(
        onPdf = { url -> if (url.isEmpty()) navigator?.onReceiptNotFound() else navigator?.onPaymentUrlOpened(url) },
        onXml = { url -> if (url.isEmpty()) navigator?.onReceiptNotFound() else navigator?.onInvoiceUrlOpened(url) },
        onAttach = { navigator?.openInvoiceAttachment() }
    )

    fun loadPayments() {
        if (!getRefreshing()) showLoading(true)
        viewModelScope.launch {
            runCatching { repository.load() }
                .onSuccess { paymentsLiveData.value = it }
                .onFailure {
                    setRefreshing(false)
                    showErrorCause(true)
                }
            showLoading(false)
        }
    }

    /** Downloads [url] as the file [title] of the app's files, then asks the screen to open it. */
    fun openUrl(url: String, title: String) {
        showLoading(true)
        viewModelScope.launch {
            runCatching {
                val body = api.schoolLifeFile(url)
                withContext(Dispatchers.IO) {
                    File(context.filesDir, title).also { file -> body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } } }
                }
            }.onSuccess { navigationEvent.value = Event(it) }
                .onFailure { navigator?.onReceiptNotFound() }
            showLoading(false)
        }
    }
}
