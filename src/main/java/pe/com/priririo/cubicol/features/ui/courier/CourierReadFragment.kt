/*
 * Shows one courier message and lets the user reply to it, move it, or open its attachments. The
 * message is loaded through the view model, from either a push-notification JSON argument or an
 * EmailView argument. It arrives on messageLiveData, which fills the attachment list and records
 * the sender and recipients. Buttons and menus hand off to listener classes built with this
 * fragment, which reach back into navigateToReply, moveMessage or showReplyMenu. Attachment taps
 * and moves call view-model use cases in viewModelScope, and their callbacks receive the results.
 * dataEmail must be set from the arguments before any reply or move action runs.
 */
package pe.com.priririo.cubicol.features.ui.courier

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.widget.PopupMenu
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import courier.SwipeRefreshListener
import java.io.File
import preview.PreviewDialogFragment
import courier.WebViewUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import pe.com.priririo.cubicol.domain.entity.courier.move.CourierMoveMessageRequest
import pe.com.priririo.cubicol.domain.usecase.courier.GetCourierMoveMessageUseCase
import pe.com.priririo.cubicol.domain.usecase.downloadFiles.GetDownloadFileUseCase
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.model.CourierAttachView
import pe.com.priririo.cubicol.model.CourierReadView
import pe.com.priririo.cubicol.model.CourierUserMessageView
import pe.com.priririo.cubicol.model.EmailView
import pe.com.priririo.cubicol.model.PushData
import pe.cubicol.android.nsfatima.R
import databinding.FragmentCourierReadBinding
import courier.ActionClickListener
import courier.BackPressedHandler
import courier.CourierReadNavigator
import courier.CourierReadViewModel
import courier.CourierWebViewClient
import courier.DownloadFileCallback
import courier.ErrorHandler
import courier.MoveMessageCallback
import courier.ReadHandler
import courier.RecipientsHandler
import courier.ReplyMenuItemListener
import courier.ToolbarClickListener
import app.adapters.CourierAttachAdapter

class CourierReadFragment : BaseFragment<FragmentCourierReadBinding, CourierReadViewModel>(),
    CourierReadNavigator {

    private val viewModel: CourierReadViewModel by viewModel()
    /**
     * The first lambda runs on an attachment tap and starts a download; the second runs with the
     * item's preview string. Both bodies run only when a row is clicked, so myViewModel is read at
     * click time, after the view is set up, not when this field is built.
     */
    private val attachAdapter: CourierAttachAdapter = CourierAttachAdapter(
        arrayListOf(), { view: CourierAttachView ->
            println("### COURIER PREVIEW: ${view.preview}")
            myAttachSelect = view
            // Null idPublic or attach becomes an empty string, so Params always gets non-null ids.
            val idPublic = myAttachSelect.idPublic ?: ""
            val attach = myAttachSelect.attach ?: ""
            myViewModel.showLoading(true)
            val preferences = myViewModel.preferences
            // The request identity (token, user code and type, student code, period, domain) comes
            // from the stored preferences at the moment of the tap.
            val params = GetDownloadFileUseCase.Params(
                preferences.getToken(),
                idPublic,
                attach,
                preferences.getUserCode(),
                preferences.getUserType(),
                preferences.getStudentCode(),
                preferences.getPeriod(),
                preferences.getDomain(),
                null
            )
            myViewModel.downloadFileUseCase.invoke(
                myViewModel.viewModelScope,
                params,
                DownloadFileCallback(myViewModel)
            )
        },
        { preview: String? ->
            if (!preview.isNullOrEmpty()) {
                val dialog = PreviewDialogFragment().apply {
                    arguments = bundleOf("URL_PREVIEW_KEY" to preview)
                }
                dialog.show(childFragmentManager, getString(R.string.preview_dialog_fragment))
            }
        }
    )

    /**
     * This list is reused across moves and cleared on each call, so every request carries only the
     * current message.
     */
    private val messageRequests: ArrayList<CourierMoveMessageRequest> = ArrayList()

    override fun getBindingVariable(): Int = 40

    override fun getLayoutId(): Int = R.layout.fragment_courier_read

    override fun getMyViewModel(): CourierReadViewModel = viewModel

    private lateinit var navController: NavController
    /**
     * This is set only from the notifyBundle or EmailBundleKey argument; without either, reading
     * it throws UninitializedPropertyAccessException.
     */
    private lateinit var dataEmail: EmailView
    private lateinit var courierReadView: CourierReadView
    private var fromMessages: List<CourierUserMessageView> = mutableListOf()
    /**
     * This stays empty until a loaded message has at least one entry in de.
     */
    private var senderUser = ""
    private var toMessages: List<CourierUserMessageView> = mutableListOf()
    private lateinit var myAttachSelect: CourierAttachView
    private var option = ""

    override fun onFragmentViewReady(view: View) {

        val dir = File(requireActivity().filesDir.absolutePath)
        if (!dir.exists()) {
            dir.mkdir()
        }
        // The navigator is attached before loadEmail below, so view-model callbacks such as
        // showMessage and onMoveDone can reach this fragment.
        myViewModel.setNavigator(this)
        myViewModel.sessionLiveData.value = myViewModel.preferences.getSession()
        // The controller comes from the activity's nav host and is shared by navigateToReply and
        // onMoveDone.
        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressedHandler(this)
        )

        // Push path: the JSON becomes PushData, and dataEmail is built with publication as its id,
        // so a later move or reply uses that id.
        arguments?.getString("notifyBundle")?.also {
            val pushData = Gson().fromJson(it, PushData::class.java)
            dataEmail = EmailView(
                pushData.publication, "1", null, null, null, null, null, null, null, null,
                null, null, null, ""
            )
            myViewModel.loadEmail(pushData.publication ?: "", pushData.label ?: "")
        }
        // requireArguments() throws if the fragment has no arguments. When both keys are present,
        // this branch runs second, so it overwrites dataEmail and calls loadEmail again.
        if (requireArguments()["EmailBundleKey"] != null) {
            dataEmail = requireArguments()["EmailBundleKey"] as EmailView
            myViewModel.loadEmail(dataEmail.id ?: "", dataEmail.label ?: "")
        }

        // A second observer on messageLiveData, ReadHandler, is added in onViewCreated; this one
        // only tracks attachments, sender and recipients.
        myViewModel.messageLiveData.observe(viewLifecycleOwner) { readView ->
            if (readView != null) {
                println("#### EL MENSAJE ES :$readView")
                courierReadView = readView
                val attachFiles = readView.attachFiles
                if (attachFiles.isNullOrEmpty()) {
                    viewDataBinding.attachRecycler.visibility = View.GONE
                } else {
                    // The list is replaced in place, so a repeated emission does not duplicate
                    // attachments.
                    attachAdapter.items.clear()
                    attachAdapter.items.addAll(attachFiles)
                    attachAdapter.notifyDataSetChanged()
                    viewDataBinding.attachRecycler.layoutManager =
                        LinearLayoutManager(requireContext())
                    viewDataBinding.attachRecycler.adapter = attachAdapter
                }
            }
            if (!readView?.de.isNullOrEmpty()) {
                fromMessages = readView?.de ?: ArrayList()
                // first() cannot throw here because the check above only passes for a non-empty
                // list. The first sender's user becomes the reply target.
                senderUser = fromMessages.first().usuario ?: ""
            }
            // An empty recipient list leaves the previous toMessages unchanged.
            if (!readView?.para.isNullOrEmpty()) {
                toMessages = readView?.para ?: ArrayList()
            }
        }
        // Both buttons share one listener class and differ only in the second argument; the
        // toolbar and more buttons follow the same pattern.
        viewDataBinding.replyButton.setOnClickListener(ActionClickListener(this, 0))
        viewDataBinding.toolbarButton.setOnClickListener(ToolbarClickListener(this, 0))
        viewDataBinding.replyAllButton.setOnClickListener(ActionClickListener(this, 1))
        viewDataBinding.moreButton.setOnClickListener(ToolbarClickListener(this, 1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        println("#### ON VIEWCREATED READ MESSAGE")
        // Any exception while setting up the WebView is swallowed, so the observers and refresh
        // listener below still get registered.
        try {

            viewDataBinding.webView.settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                builtInZoomControls = true
                displayZoomControls = true
            }
            // WebViewUtils.configure runs only on API 26 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WebViewUtils.configure(viewDataBinding.webView)
            }
            viewDataBinding.webView.webChromeClient = WebChromeClient()
            viewDataBinding.webView.webViewClient =
                CourierWebViewClient()
        } catch (ignored: Exception) {
        }

        // All three observers are bound to viewLifecycleOwner, so they stop when the view is
        // destroyed.
        myViewModel.errorLiveData.observe(viewLifecycleOwner, ErrorHandler(this))
        myViewModel.messageLiveData.observe(viewLifecycleOwner, ReadHandler(this))
        myViewModel.recipientsLiveData.observe(viewLifecycleOwner, RecipientsHandler(this))
        viewDataBinding.swipeRefresh.setOnRefreshListener(SwipeRefreshListener(this))
    }

    override fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun showReplyMenu() {
        // The popup is anchored to menuAnchor, and item clicks go to ReplyMenuItemListener.
        val popup = PopupMenu(requireContext(), viewDataBinding.menuAnchor)
        popup.menuInflater.inflate(R.menu.menu_email_reply, popup.menu)
        popup.setOnMenuItemClickListener(ReplyMenuItemListener(this))
        try {
            // Reflection forces the popup to show the menu item icons
            val popupField = popup.javaClass.getDeclaredField("mPopup")
            popupField.isAccessible = true
            val popupHelper = popupField.get(popup)
            popupHelper.javaClass
                .getDeclaredMethod("setForceShowIcon", Boolean::class.java)
                .invoke(popupHelper, true)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            popup.show()
        }
        popup.show()
    }

    override fun onMoveDone(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        // navigateUp returns to the previous destination once the move has finished.
        navController.navigateUp()
    }

    /**
     * Requires dataEmail and courierReadView to be set. courierReadView is only set once a message has loaded,
     * so calling this earlier throws UninitializedPropertyAccessException.
     */
    fun navigateToReply() {
        // senderUser is still empty here if no loaded message had a sender.
        option = "responder"
        val bundle = Bundle()
        bundle.putString("BUNDLE_ID_PUB_COURIER", dataEmail.id)
        bundle.putString("optionBundle", option)
        bundle.putString("replyBundle", senderUser)
        bundle.putParcelable("cMessageBundle",courierReadView)
        bundle.putParcelable("EmailBundleKey", dataEmail)
        navController.navigate(R.id.composeReplyFragment, bundle)
    }

    fun moveMessage() {
        // Clearing first keeps exactly one request: dataEmail's id, or an empty string if the id
        // is null.
        messageRequests.clear()
        messageRequests.add(CourierMoveMessageRequest(dataEmail.id ?: ""))
        val label = dataEmail.label ?: ""
        // The current label and the fixed "4" are sent as-is along with the token.
        val params = GetCourierMoveMessageUseCase.Params(
            myViewModel.preferences.getToken(),
            messageRequests,
            label,
            "4"
        )
        // The move runs in viewModelScope, and MoveMessageCallback gets the outcome through the
        // view model.
        myViewModel.moveMessageUseCase.invoke(
            myViewModel.viewModelScope,
            params,
            MoveMessageCallback(myViewModel)
        )
    }
}
