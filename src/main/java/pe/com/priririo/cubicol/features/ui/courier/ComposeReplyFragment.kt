/*
 * Composes, replies to, forwards or reopens a draft courier message. Arguments and the view
 * model's loaded lists fill the Para, CC and CCO chip rows, and the loaded body is split into an
 * editable reply and a read-only quoted original. The fragment shares three recipient lists,
 * quotedBody, draftPublicId and originalAttachments with saveDraft, which rebuilds the whole
 * message on each save. An attachment goes through these steps in order: storage permission,
 * chooser, onActivityResult, the HandlePathOz callback, uploadAttach, then onFileAttached. The
 * view model reports back through the navigator and listener methods below.
 */
package pe.com.priririo.cubicol.features.ui.courier

import app.adapters.CourierContactsAdapter
import adapter.UploadAttachAdapter
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.onimur.handlepathoz.HandlePathOz
import br.com.onimur.handlepathoz.HandlePathOzListener
import br.com.onimur.handlepathoz.model.PathOz
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import courier.ComposeReplyNavigator
import courier.ComposeReplyViewModel
import courier.CourierActionListener
import databinding.FragmentComposeReplyBinding
import files.cleanUpFile
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import pe.com.priririo.cubicol.domain.entity.courier.save.AttachOriginalRequest
import pe.com.priririo.cubicol.domain.entity.courier.send.CourierUserEntity
import pe.com.priririo.cubicol.domain.usecase.courier.GetCourierContactsUseCase
import pe.com.priririo.cubicol.domain.usecase.courier.GetCourierDeleteAttachUseCase
import pe.com.priririo.cubicol.domain.usecase.courier.GetCourierSaveMessageUseCase
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.model.CourierContactsView
import pe.com.priririo.cubicol.model.EmailView
import pe.com.priririo.cubicol.model.UploadAttachView
import pe.cubicol.android.nsfatima.R
import utils.getFilePath
import java.io.File

/**
 * Besides drawing the screen, this fragment is the navigator and action listener the view model
 * and attachment adapter call back into, and the HandlePathOz listener that receives resolved file
 * paths.
 */
class ComposeReplyFragment :
    BaseFragment<FragmentComposeReplyBinding, ComposeReplyViewModel>(),
    ComposeReplyNavigator,
    CourierActionListener,
    HandlePathOzListener,
    HandlePathOzListener.SingleUri {

    companion object {
        private const val DEFAULT_CHIP_INDEX = 0
    }

    private val viewModel: ComposeReplyViewModel by viewModel()

    /**
     * Returns the same Koin-provided instance held in viewModel, so BaseFragment and this class
     * share one view model.
     */
    override fun getMyViewModel(): ComposeReplyViewModel = viewModel

    override fun getBindingVariable(): Int = 95
    override fun getLayoutId(): Int = R.layout.fragment_compose_reply

    private val contactsAdapter = CourierContactsAdapter(arrayListOf())

    /**
     * Each field has two lists. The Contacts list is the one saveDraft joins into recipients and
     * the one that chip closing and handleBackNavigation check. The Items list receives the same
     * loaded recipients from the view model observers.
     */
    val toContacts = arrayListOf<CourierContactsView>()
    val toContactItems = arrayListOf<CourierContactsView>()
    val ccContacts = arrayListOf<CourierContactsView>()
    val ccContactItems = arrayListOf<CourierContactsView>()
    val ccoContacts = arrayListOf<CourierContactsView>()
    val ccoContactItems = arrayListOf<CourierContactsView>()
    /**
     * Attachments carried over from the loaded message. Entries are removed by name in
     * onAttachmentRemoved, and the list is sent as JSON by saveDraft, or as null when it is null
     * or empty.
     */
    private var originalAttachments: MutableList<AttachOriginalRequest>? = null
    /**
     * Gates saveDraft; onFileAttached sets it back to true after each upload.
     */
    var canSave = true
    /**
     * Registered as a property initializer because registerForActivityResult has to be called
     * before the fragment is created; results go to onMyActivityResult.
     */
    val filePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onMyActivityResult)
    /**
     * Taken from the loaded email's label, where 3 means a draft. It is passed back as
     * "menuCourier" when returning to the courier list.
     */
    var menuType = 0
    /**
     * Stays false unless the arguments carry the flag; only handleBackNavigation reads it.
     */
    private var isNewMessage = false

    lateinit var navController: NavController
    private var selectedFileUri: Uri? = null
    lateinit var dataEmail: EmailView
    lateinit var handlePath: HandlePathOz

    /**
     * onContactSelected checks these flags in the order Para, CC, CCO to pick the field a chosen
     * contact goes to.
     */
    private var toFocused = false
    private var ccFocused = false
    private var ccoFocused = false
    private var idPara = 0
    private var idCc = 0
    private var idCco = 0
    /**
     * Local path returned by getFilePath. onRequestHandlePathOz reads it to build the upload body,
     * so it has to be set before that callback runs.
     */
    private var filePath: String? = null
    /**
     * Same path as filePath, or "" when there is none; onFileAttached passes it to cleanUpFile.
     */
    private var attachPath = ""
    private var mimeType = ""
    private var fileName = ""
    /**
     * Quoted original HTML set by the messageBody observer; saveDraft appends it after the end
     * marker on every save.
     */
    private var quotedBody = ""
    private var originalBody = ""

    /**
     * Read from the arguments once, on first access; it is null when there are no arguments or no
     * such key.
     */
    private val publicationIdState: String? by lazy {
        arguments?.getString("BUNDLE_ID_PUB_COURIER")
    }


    /**
     * Wires the screen and starts the loads: first back handling and the navigator, then contacts,
     * arguments, the observers and the click and focus listeners.
     */
    override fun onFragmentViewReady(view: View) {
        navController = requireActivity().findNavController(R.id.nav_host_fragment)
        // Tied to viewLifecycleOwner, so the callback goes away with the view; system back runs
        // handleBackNavigation instead of popping the back stack directly.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackNavigation()
                }
            }
        )
        // Set before any load is started, so callbacks such as onDraftSaved and onMessageSent
        // reach this fragment.
        getMyViewModel().setNavigator(this)
        val vm = getMyViewModel()
        vm.userName.value = vm.preferences.getUserName()
        vm.showLoading(true)
        val params = GetCourierContactsUseCase.Params(
            vm.preferences.getUserCode(), vm.preferences.getPeriod()
        )

        // Loads the contacts for the user code and period on the view model's scope;
        // handleContacts receives the result.
        vm.contactsUseCase.invoke(vm.viewModelScope, params) { vm.handleContacts(it) }
        // Results of getRealPath calls on this instance arrive at onRequestHandlePathOz.
        handlePath = HandlePathOz(requireContext(), this)
        // isNewB is null only when there are no arguments, which guards requireArguments below; a
        // missing key still reads as false.
        val isNewB = arguments?.getBoolean("isNewMessageBundle")
        if (isNewB != null) {
            this.isNewMessage = requireArguments().getBoolean("isNewMessageBundle")
        }
        val emailTeacher = arguments?.getString("emailTeacherBundle")
        val nameTeacher = arguments?.getString("nameTeacherBundle")

        // The single teacher recipient is set only when both the email and the name arguments are
        // present.
        if (emailTeacher != null) {
            println("#### EL EMAIL PARA TEACHER ES :$emailTeacher")
            nameTeacher?.let {
                getMyViewModel().recipients.value = listOf(CourierUserEntity(emailTeacher, it))
            }
        }
        val emailArg = arguments?.getParcelable<EmailView>("EmailBundleKey")
        val replyBundle = arguments?.getString("replyBundle")
        val option = arguments?.getString("optionBundle")

        if (emailArg != null) {

            this.dataEmail = emailArg

            // A null label gives 0; a label of "3", for example, gives 3 and opens the message as
            // a draft.
            this.menuType = if (dataEmail.label == null) 0 else {
                dataEmail.label!!.toInt()

            }
            if (menuType == 3) {
                // si viene a 3 es porque es un borrador
                this.draftPublicId = if (dataEmail.id.isNullOrEmpty()) {
                    null
                } else {
                    dataEmail.id
                }

                // For drafts this is the only load, because the block at the end of the method
                // runs only when menuType is not 3.
                getMyViewModel().loadMessage(null, draftPublicId)
                println("#### EL ID ORIGEN BORRADOR  PUB = $draftPublicId")

            }

        }

        // Each emission appends a chip and a contact for every user, and nothing is cleared first.
        // A null name or usuario falls back to "".
        getMyViewModel().paraList.observe(viewLifecycleOwner, Observer {
            it?.forEach { user ->
                addChip(user.name ?: "", getViewDataBinding().flexPara)

                val contact = CourierContactsView(
                    user.name ?: "",
                    user.usuario ?: "",
                    "",
                    user.usuario ?: ""
                )
                toContacts.add(contact)
                toContactItems.add(contact)
            }
        })

        getMyViewModel().ccList.observe(viewLifecycleOwner, Observer {
            it?.forEach { user ->
                addChip(user.name ?: "", getViewDataBinding().flexCc)

                val contact = CourierContactsView(
                    user.name ?: "",
                    user.usuario ?: "",
                    "",
                    user.usuario ?: ""
                )
                ccContacts.add(contact)
                ccContactItems.add(contact)

            }
        })

        getMyViewModel().ccoList.observe(viewLifecycleOwner, Observer {
            it?.forEach { user ->

                addChip(user.name ?: "", getViewDataBinding().flexCco)

                val contact = CourierContactsView(
                    user.name ?: "",
                    user.usuario ?: "",
                    "",
                    user.usuario ?: ""
                )
                ccoContacts.add(contact)
                ccoContactItems.add(contact)

            }
        })

        getMyViewModel().attachList.observe(viewLifecycleOwner, Observer {
            it?.let { l ->

                attachAdapter.items.addAll(l)
                attachAdapter.notifyDataSetChanged()
            }
        })

        getMyViewModel().originalAttachList.observe(viewLifecycleOwner, Observer {
            it?.let { l ->
                println("#### LA LISTA DE ADJUNTOS ORIGINALES ES :${Gson().toJson(l)}")
                // toMutableList makes a separate copy, so removals in onAttachmentRemoved leave
                // the view model's list unchanged.
                originalAttachments = l.toMutableList()

            }
        })

        //si viene parametro, se dibuja en el chip por usuario de respuesta
        if (!replyBundle.isNullOrEmpty()) {
            // A reply value v is shown as "v, ".
            getMyViewModel().forUser.value = "$replyBundle, "
        }

        // For non-drafts, an empty option loads a blank message. Otherwise the option is sent
        // together with the publication id from the arguments, or with null when that id is blank.
        if (menuType != 3) {
            if (option.isNullOrEmpty()) {
                getMyViewModel().loadMessage(null, null)
            } else {
                var publicationId: String? = null
                if (!publicationIdState.isNullOrEmpty()) {
                    publicationId = this.publicationIdState
                }
                println("#### EL ID PUB A USAR ES :$publicationId")
                getMyViewModel().loadMessage(option, publicationId)
            }

        }

        getViewDataBinding().imgSend.setOnClickListener {
            // The same option read from the arguments is passed on when sending.
            getMyViewModel().sendMessage(option)
        }

        getMyViewModel().messageBody.observe(viewLifecycleOwner, Observer {

            // An empty body matches no branch and changes nothing.
            when {
                it.isNotEmpty() -> {

                    // 15 = largo del marcador inicial más el espacio que lo sigue
                    val firstIndex = it.indexOf("<!--INIT LB-->") + 15
                    val lastIndex = it.indexOf("<!--END LB-->")
                    // Example: "<!--INIT LB--> hi<!--END LB-->rest" gives firstIndex 15, so reply is
                    // "hi". Removing it leaves "<!--INIT LB--> <!--END LB-->rest", and removing
                    // that marker pair leaves quoted as "rest".
                    if (firstIndex >= 15 && lastIndex >= 0) {
                        val reply =
                            it.substring(firstIndex, lastIndex)
                        // Only the reply between the markers is removed; the same text in the
                        // quoted message stays.
                        val quoted = it.removeRange(firstIndex, lastIndex).replace("<!--INIT LB--> <!--END LB-->", "")
                        this.quotedBody = quoted
                        getViewDataBinding().originalMessage.loadDataWithBaseURL(
                            null,
                            quoted,
                            "text/html",
                            "UTF-8",
                            null
                        )
                        // When setHtml throws, the reply falls back to the plain text of its HTML.
                        try {
                            getViewDataBinding().edtMessage.setHtml(
                                reply,
                                HtmlHttpImageGetter(getViewDataBinding().edtMessage, null, true)
                            )
                        } catch (e: Exception) {
                            getViewDataBinding().edtMessage.text = Html.fromHtml(reply).toString()
                        }
                    } else {
                        // Without markers, the whole body is shown and kept as the quoted part,
                        // and edtMessage is left as it is.
                        val wv = getViewDataBinding().originalMessage
                        if (it.isNotEmpty()) {
                            wv.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
                            this.quotedBody = it
                        } else {
                            wv.visibility = View.GONE
                        }

                    }
                }
            }
        })

        getViewDataBinding().imgBack.setOnClickListener {
            navigateBack()
        }

        // Stores the view ids of the three chip rows.
        idPara = getViewDataBinding().flexPara.id
        idCc = getViewDataBinding().flexCc.id
        idCco = getViewDataBinding().flexCco.id

        getViewDataBinding().rvAttach.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // attachAdapter is declared further down, but property initializers run when the
            // fragment is constructed, so it already exists here.
            adapter = attachAdapter
        }

        getViewDataBinding().txtPara.setOnFocusChangeListener { _, hasFocus ->
            toFocused = hasFocus
        }

        getViewDataBinding().txtCc.setOnFocusChangeListener { _, hasFocus ->
            ccFocused = hasFocus
        }

        getViewDataBinding().txtCco.setOnFocusChangeListener { _, hasFocus ->
            ccoFocused = hasFocus
        }

        getViewDataBinding().imgClip.setOnClickListener {
            // The result arrives in onRequestPermissionsResult under the same request code, 777.
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 777)
        }

        // Returning false leaves the editor action to its default handling.
        getViewDataBinding().txtPara.setOnEditorActionListener { _, _, _ ->
            false
        }

        getViewDataBinding().txtCc.setOnEditorActionListener { _, _, _ ->
            false
        }

        getViewDataBinding().txtCco.setOnEditorActionListener { _, _, _ ->
            false
        }

        getViewDataBinding().txtPara.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        getViewDataBinding().txtCc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        getViewDataBinding().txtCco.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        getMyViewModel().contacts.observe(viewLifecycleOwner) {

        }

        getMyViewModel().filteredContacts.observe(viewLifecycleOwner) {
            it?.let {

            }
        }

        getMyViewModel().uploadState.observe(viewLifecycleOwner, {
            it?.let {

            }
        })

        getViewDataBinding().edtMessage.setOnFocusChangeListener { _, hasFocus ->
            toFocused = hasFocus
        }

        getViewDataBinding().edtSubject.setOnFocusChangeListener { _, hasFocus ->
            ccFocused = hasFocus
        }
    }

    /**
     * Sets up the WebView that shows the quoted original: JavaScript off, overview mode and zoom
     * controls on, and autofill excluded on API 26 and later. Any exception during this setup is
     * swallowed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            getViewDataBinding().originalMessage.settings.javaScriptEnabled = false
            getViewDataBinding().originalMessage.settings.loadWithOverviewMode = true
            getViewDataBinding().originalMessage.settings.builtInZoomControls = true
            getViewDataBinding().originalMessage.settings.displayZoomControls = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getViewDataBinding().originalMessage.importantForAutofill =
                    View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
            }
            getViewDataBinding().originalMessage.webChromeClient = WebChromeClient()
            getViewDataBinding().originalMessage.webViewClient = object : WebViewClient() {}
        } catch (e: Exception) {
        }
    }

    private fun onMyActivityResult(result: ActivityResult) {
        // Passes the result on with code 111, so it takes the same path in onActivityResult as the
        // chooser started from the permission result.
        onActivityResult(111, result.resultCode, result.data)
    }

    /**
     * Keeps the returned id, so later saves and uploads refer to the same publication.
     */
    override fun onDraftSaved(idPub: String?) {
        println("#### EL ID PUB PARA BORRADOR ES :$idPub")
        draftPublicId = idPub
    }

    /**
     * Returns to the courier list and passes menuType back as "menuCourier"; onMessageSent does
     * the same after showing a toast.
     */
    override fun navigateToCourierList() {
        navController.navigate(
            R.id.courierFragment2,
            bundleOf("menuCourier" to menuType),
            null
        )
    }

    override fun onMessageSent() {
        Toast.makeText(requireContext(), "Mensaje Enviado", Toast.LENGTH_SHORT).show()
        navController.navigate(
            R.id.courierFragment2,
            bundleOf("menuCourier" to menuType),
            null
        )
    }

    private val attachAdapter = UploadAttachAdapter(arrayListOf(), this)

    /**
     * The first field whose flag is true receives the chip, has its text input cleared and gets
     * the contact. When no field is focused, the contact is dropped.
     */
    override fun onContactSelected(contact: CourierContactsView) {
        val el = when {
            toFocused -> {
                addChip(contact.name, getViewDataBinding().flexPara)
                getViewDataBinding().txtPara.text = ""
                toContacts
            }

            ccFocused -> {
                addChip(contact.name, getViewDataBinding().flexCc)
                getViewDataBinding().txtCc.text = ""
                ccContacts
            }

            ccoFocused -> {
                addChip(contact.name, getViewDataBinding().flexCco)
                getViewDataBinding().txtCco.text = ""
                ccoContacts
            }

            else -> {
                return
            }
        }
        el.add(contact)
    }

    override fun showMessage(message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Adds a closable chip at index childCount - 1, which places it before the row's last child.
     * With 3 children it goes at index 2. In an empty row the index is -1, which ViewGroup.addView
     * treats as appending.
     */
    fun addChip(text: String?, fl: FlexboxLayout) {

        val chip = Chip(context)
        chip.text = text
        chip.isCloseIconEnabled = true
        chip.isClickable = true
        chip.isCheckable = false
        fl.addView(chip, fl.childCount - 1)
        // Closing a chip takes its recipient off the field's list and off the message.
        chip.setOnCloseIconClickListener {
            fl.removeView(chip)
            // The row's position (0 for Para, 1 for CC, 2 for CCO) selects the matching contact
            // list and is passed to onContactRemoved. Only the first contact whose name matches
            // the chip text is removed.
            val field = listOf(getViewDataBinding().flexPara, getViewDataBinding().flexCc, getViewDataBinding().flexCco).indexOf(fl)
            val contacts = listOf(toContacts, ccContacts, ccoContacts)[field]
            contacts.firstOrNull { it.name == text }?.let { contacts.remove(it); getMyViewModel().onContactRemoved(field, it.user) }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a grant for the first requested permission opens the chooser. The chooser accepts
        // any MIME type and returns under code 111.
        if (requestCode == 777) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val intent = Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT)
                startActivityForResult(Intent.createChooser(intent, "Seleccione un archivo"), 111)
            } else {
                Toast.makeText(requireContext(), "Permiso denegado", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Null until it is set from a draft argument, onDraftSaved or onFileAttached. saveDraft and
     * uploadAttach both send it.
     */
    private var draftPublicId: String? = null
    /**
     * Makes onFileAttached save a draft only after the first upload.
     */
    var firstAttach = true

    /**
     * Cleans up both the previously picked local copy and the uploaded path, then records the
     * upload's publication id and adds the file to the list. After the first upload it also saves
     * the draft without sending.
     */
    override fun onFileAttached(
        path: String,
        publicationId: String?,
        fileSize: Int,
        name: String,
        type: String
    ) {
        cleanUpFile(lifecycleScope, attachPath)
        canSave = true
        cleanUpFile(lifecycleScope, path)

        Toast.makeText(requireContext(), "Archivo adjuntado", Toast.LENGTH_SHORT).show()
        this.draftPublicId = publicationId
        println("##### NAME UPLOAD FILE: $name")
        // add attach
        attachAdapter.items.add(UploadAttachView(fileSize, name, publicationId, type))
        attachAdapter.notifyDataSetChanged()


        if (firstAttach) {
            saveDraft(false)
        }
        firstAttach = false

    }

    override fun onAttachmentDeleted() {
        Toast.makeText(requireContext(), "Se elimino archivo adjunto", Toast.LENGTH_SHORT).show()
    }

    /**
     * Builds each recipient field by joining the users with commas: users a and b give "a,b", and
     * an empty list gives "". The edited text is wrapped in the same markers the messageBody
     * observer splits on, with quotedBody after the end marker. For example, text "hi" is saved as
     * "<!--INIT LB--> <div><p> hi <br></p></div> <!--END LB--> " followed by the quote. When that
     * is reloaded, firstIndex 15 skips the space after the start marker. isSend is passed on to
     * handleSaveMessage.
     */
    private fun saveDraft(isSend: Boolean) {
        if (canSave) {
            val para = ArrayList<String>()
            toContacts.forEach { para.add(it.user) }
            val cc = ArrayList<String>()
            ccContacts.forEach { cc.add(it.user) }
            val cco = ArrayList<String>()
            ccoContacts.forEach { cco.add(it.user) }
            val paraUsers = para.joinToString(",")
            val ccUsers = cc.joinToString(",")
            val ccoUsers = cco.joinToString(",")
            val subject = getViewDataBinding().edtSubject.text
            val message = "<!--INIT LB--> <div><p> " + getViewDataBinding().edtMessage.text +
                    " <br></p></div> <!--END LB--> " + this.quotedBody
            val vm = getMyViewModel()
            val subjectText = subject.toString()
            println("#### EJECUTANDO API SAVE ")
            println("#### EJECUTANDO API SAVE $paraUsers")
            println("#### EJECUTANDO API SAVE $ccUsers")
            val attach = if (originalAttachments.isNullOrEmpty()) null else Gson().toJson(originalAttachments)
            val params = GetCourierSaveMessageUseCase.Params(
                vm.preferences.getUserId(),
                vm.preferences.getPeriod(),
                subjectText,
                message,
                paraUsers,
                ccUsers,
                ccoUsers,
                draftPublicId,
                attach
            )
            println("#### EL ATTACH A ENVIAR PARA GUARDAR ES: ${params.para} ")
            println("#### EL ATTACH A ENVIAR PARA GUARDAR ES: ${params.cc} ")
            println("#### EL ATTACH A ENVIAR PARA GUARDAR ES: ${params.attach} ")
            println("#### EL ATTACH A ENVIAR PARA GUARDAR ES: ${params.publication} ")
            vm.saveMessageUseCase.invoke(vm.viewModelScope, params) { vm.handleSaveMessage(it, isSend) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reads the MIME type and the first display name from the resolver. It then starts path
        // resolution, whose callback onRequestHandlePathOz reads the filePath, mimeType and
        // fileName set here.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            selectedFileUri = data?.data
            val resolver = requireActivity().contentResolver
            this.mimeType = resolver.getType(data?.data!!).toString()
            // Obtiene el nombre del archivo seleccionado
            val cursor = resolver.query(selectedFileUri!!, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)!!
            cursor.moveToFirst()
            this.fileName = cursor.getString(0)
            cursor.close()

            val selectedFileUri = data.data

            if (selectedFileUri != null) {
                handlePath.getRealPath(selectedFileUri)
                val path = getFilePath(requireContext(), lifecycleScope, selectedFileUri)

                this.filePath = path
                this.attachPath = path ?: ""

            }


        }

    }

    override fun navigateBack() {
        // Pops this fragment's own back stack entry.
        NavHostFragment.findNavController(this).popBackStack() // Vuelve al fragmento anterior en la pila de navegación
    }

    /**
     * For a new message, if the body and Para, CC and CCO are all empty, this leaves without
     * saving. Otherwise it saves with isSend true.
     */
    fun handleBackNavigation() {
        if (isNewMessage &&

            (getViewDataBinding().edtMessage.text.toString().isEmpty() &&
                    toContacts.isEmpty() &&
                    ccContacts.isEmpty() &&
                    ccoContacts.isEmpty())
        ) {
            // Los campos están vacíos, navega al fragmento anterior
            navigateBack()
        } else {
            saveDraft(true)
        }
    }

    /**
     * The pathOz and error arguments are not used. The upload uses the path, MIME type and file
     * name recorded in onActivityResult, sent as the form field "adjunto" and tied to the current
     * draftPublicId.
     */
    override fun onRequestHandlePathOz(pathOz: PathOz, tr: Throwable?) {
        val file = File(this.filePath!!)

        val body = file.asRequestBody(this.mimeType.toMediaType())


        val formField = "adjunto"
        val part = MultipartBody.Part.createFormData(formField, fileName, body)

        getMyViewModel().uploadAttach(part, mimeType, filePath ?: "", fileName, draftPublicId)
    }

    /**
     * Matches the removed file to an original attachment by name.
     */
    override fun onAttachmentRemoved(
        path: String?,
        fileSize: String?,
        name: String,
        adapterPosition: Int
    ) {
        val itemOriExist: AttachOriginalRequest? = originalAttachments?.find { it.nombre == name }
        // An original attachment is removed only from the local list, and the draft is re-saved so
        // the attachment JSON no longer lists it.
        if (itemOriExist != null) {
            println("#### SE ELIMINA IMAGEN TRAIDO PARA REENVIO")

            this.originalAttachments?.remove(itemOriExist)
            attachAdapter.items.removeAt(adapterPosition)
            attachAdapter.notifyDataSetChanged()
            println("#### SE ELIMINA IMAGEN  $originalAttachments")
            saveDraft(false)

        } else {
            println("#### NO EXISTE IMAGEN PARA REENVIO")
            attachAdapter.items.removeAt(adapterPosition)
            attachAdapter.notifyDataSetChanged()

            // Any other file is deleted through the delete use case using the adapter's path and
            // size; handleDeleteAttach receives the result.
            val vm = getMyViewModel()
            vm.showLoading(true)
            val params = GetCourierDeleteAttachUseCase.Params(path, fileSize)
            vm.deleteAttachUseCase.invoke(vm.viewModelScope, params) { vm.handleDeleteAttach(it) }
        }
    }
}
