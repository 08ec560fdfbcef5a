package pe.com.priririo.cubicol.features.ui.payments

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import databinding.FragmentPaymentBinding
import invoice.AttachInvoiceBottomSheet
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import payments.BackPressCallback
import payments.NavigationObserver
import payments.PaymentNavigator
import payments.PaymentViewModel
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.model.PaymentView
import pe.cubicol.android.nsfatima.R
import invoice.InvoiceUploader

/**
 * Pagos
 */
class PaymentFragment : BaseFragment<FragmentPaymentBinding, PaymentViewModel>(), PaymentNavigator {

    lateinit var navController: NavController

    /**
     * Abre el modal para adjuntar una factura.
     */
    override fun openInvoiceAttachment() {
        val sheet = AttachInvoiceBottomSheet()
        sheet.show(childFragmentManager, "TAG_INV_BT.bottomSheet.attachInvoice")
    }

    /**
     * Callback luego de inflamiento de vista.
     */
    override fun onFragmentViewReady(view: View) {
        // Init navController
        this.navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        // Add custom backpress handler.
        val callback = BackPressCallback(this)
        // Bound to the view lifecycle so the callback is removed when the view is destroyed and
        // does not stack on re-creation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        // Listener
        myViewModel.navigator = this
        // The navigator is assigned first so callbacks raised while loading reach this fragment.
        myViewModel.loadPayments()
        myViewModel.paymentsLiveData.value = myViewModel.repository.payments
        // Observa cambios de lista de recibos
        myViewModel.paymentList.observe(viewLifecycleOwner, {
            it?.let { collection ->
                myViewModel.setRefreshing(false)
                // A null list is skipped entirely, leaving the refresh indicator as it was; an
                // empty list shows the empty view.
                myViewModel.shouldShowEmptyView(collection.isEmpty())
                myViewModel.showErrorCause(false)
                // Contents are replaced wholesale, so the adapter mirrors only the latest
                // emission.
                myViewModel.adapter.apply {
                    items.clear()
                    items.addAll(collection)
                    notifyDataSetChanged()
                }
            }
        })
        viewDataBinding.rvPayments.setOnClickListener { navController.navigateUp() }
        viewDataBinding.buttonAttach.setOnClickListener { openInvoiceAttachment() }
        viewDataBinding.swipeRefresher.setOnRefreshListener { myViewModel.loadPayments() }
        // Observa eventos de navegacion
        myViewModel.navigationEvent.observe(viewLifecycleOwner, NavigationObserver(this))
    }

    /**
     * Limpia el nombre del archivo y procesa el documento en una corrutina.
     */
    override fun onDocumentReceived(stream: InvoiceUploader, name: String, bytes: String) {
        myViewModel.showLoading(true)
        // Strips ( ) $ % @ # ; and turns ':' into '-', so "pago (1):a.pdf" becomes "pago 1-a.pdf";
        // spaces are kept and the unmodified name still goes as descriptor.
        val encoded = name.replace("(", "").replace(")", "").replace("\$", "").replace("%", "")
            .replace("@", "").replace("#", "").replace(";", "").replace(":", "-")
        // Cancelled with the fragment's lifecycle; the loading state set above is not cleared
        // here.
        lifecycleScope.launch {
            stream.saveDocument(
                owner = this@PaymentFragment, descriptor = name, document = bytes,
                encodedName = encoded
            )
        }
    }

    /**
     * Fabrica view model.
     */
    override fun getMyViewModel(): PaymentViewModel = getViewModel()

    /**
     * Abre el enlace indicado usando su ultimo segmento como titulo.
     */
    override fun onInvoiceUrlOpened(url: String) {
        // split never returns an empty list, so first() cannot throw; "a/b/boleta.pdf" gives
        // "boleta.pdf", while a trailing '/' gives an empty title.
        val title = url.split("/").reversed().first()
        myViewModel.openUrl(url, title)
    }

    /**
     * Indica no encontrado.
     */
    override fun onReceiptNotFound() {
        showToast("No se encontró boleta de pago")
    }

    /**
     * Id de la variable del binding.
     */
    override fun getBindingVariable(): Int
        = 83

    /**
     * Callback de layout para databiding.
     */
    override fun getLayoutId(): Int
        = R.layout.fragment_payment

    /**
     * Constantes locales.
     */
    companion object {
        const val DEFAULT_INDEX = 0
    }


    /**
     * Abre el enlace indicado usando su ultimo segmento como titulo.
     */
    override fun onPaymentUrlOpened(url: String) {
        val title = url.split("/").reversed().first()
        myViewModel.openUrl(url, title)
    }
}
