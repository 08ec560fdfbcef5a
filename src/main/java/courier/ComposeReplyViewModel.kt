package courier

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import config.AppConfig
import okhttp3.MultipartBody
import pe.com.priririo.cubicol.domain.entity.courier.CourierAttachEntity
import pe.com.priririo.cubicol.domain.entity.courier.save.AttachOriginalRequest
import pe.com.priririo.cubicol.domain.entity.courier.send.CourierUserEntity
import pe.com.priririo.cubicol.domain.usecase.courier.GetCourierContactsUseCase
import pe.com.priririo.cubicol.domain.usecase.courier.GetCourierDeleteAttachUseCase
import pe.com.priririo.cubicol.domain.usecase.courier.GetCourierReadUseCase
import pe.com.priririo.cubicol.domain.usecase.courier.GetCourierSaveMessageUseCase
import pe.com.priririo.cubicol.domain.usecase.courier.GetCourierUploadAttachUseCase
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.model.CourierContactsView
import pe.com.priririo.cubicol.model.CourierUserMessageView
import pe.com.priririo.cubicol.model.UploadAttachView

/**
 * The message being written: a new one, a reply ("responder") or a draft. It keeps what the layout
 * binds (subject, body, the recipients picked in the To/CC/CCO fields) so that it can send it, and
 * hands the screen each list to show: the recipients (chips), the files and the quoted original.
 */
class ComposeReplyViewModel(
    val contactsUseCase: GetCourierContactsUseCase,
    val saveMessageUseCase: GetCourierSaveMessageUseCase,
    val deleteAttachUseCase: GetCourierDeleteAttachUseCase,
    private val readUseCase: GetCourierReadUseCase,
    private val uploadAttachUseCase: GetCourierUploadAttachUseCase,
    val preferences: AppConfig
) : BaseViewModel<ComposeReplyNavigator>() {

    val userName = MutableLiveData<String?>()
    val forUser = MutableLiveData<String>()
    val subject = MutableLiveData("")
    val body = MutableLiveData("")
    val messageBody = MutableLiveData<String>()
    val paraList = MutableLiveData<List<CourierUserMessageView>?>()
    val ccList = MutableLiveData<List<CourierUserMessageView>?>()
    val ccoList = MutableLiveData<List<CourierUserMessageView>?>()
    val attachList = MutableLiveData<List<UploadAttachView>?>()
    val originalAttachList = MutableLiveData<List<AttachOriginalRequest>?>()
    val contacts = MutableLiveData<List<CourierContactsView>?>()
    /** The contacts not picked yet: the suggestions of the recipient fields. */
    val filteredContacts = MutableLiveData<List<CourierContactsView>?>()
    /** The last file uploaded. */
    val uploadState = MutableLiveData<String?>()

    /** A recipient given by the caller (a teacher's e-mail and name): it goes in To. */
    val recipients: MutableLiveData<List<CourierUserEntity>> = object : MutableLiveData<List<CourierUserEntity>>() {
        override fun setValue(value: List<CourierUserEntity>?) {
            super.setValue(value)
            addRecipients(0, value.orEmpty().map { CourierUserMessageView(it.name, it.email) })
        }
    }

    /** To, CC and CCO: the user ids picked in each field. */
    private val picked = List(3) { LinkedHashSet<String>() }
    private var publicationId: String? = null
    private var quoted = ""
    private var originals: List<AttachOriginalRequest> = emptyList()

    fun handleContacts(result: Result<List<CourierContactsView>>) {
        showLoading(false)
        result.onSuccess { contacts.value = it; updateSuggestions() }
            .onFailure { navigator?.showMessage("No se pudieron cargar los contactos") }
    }

    /** A contact picked in field [field] (0 To, 1 CC, 2 CCO): the screen shows it as a chip. */
    fun onContactPicked(field: Int, contact: CourierContactsView) {
        picked[field].add(contact.user)
        updateSuggestions()
        navigator?.onContactSelected(contact)
    }

    /** A recipient's chip closed in field [field]: the contact is no longer sent to. */
    fun onContactRemoved(field: Int, user: String) {
        picked[field].remove(user)
        updateSuggestions()
    }

    private fun updateSuggestions() {
        filteredContacts.value = contacts.value.orEmpty().filter { c -> picked.none { c.user in it } }
    }

    private fun addRecipients(field: Int, users: List<CourierUserMessageView>) {
        val new = users.filter { !it.usuario.isNullOrEmpty() && picked[field].add(it.usuario!!) }
        if (new.isEmpty()) return
        listOf(paraList, ccList, ccoList)[field].value = new
        updateSuggestions()
    }

    /**
     * [option] "responder" answers the message [pubId] (To: its sender; its files carried on);
     * no option with a [pubId] opens that draft; neither starts a new message.
     */
    fun loadMessage(option: String?, pubId: String?) {
        if (pubId.isNullOrEmpty()) return
        showLoading(true)
        readUseCase(viewModelScope, GetCourierReadUseCase.Params(pubId, false)) { result ->
            showLoading(false)
            result.onSuccess { m ->
                val e = m.entity
                val names = m.contacts.associate { it.user to it.name }
                fun users(ids: String?) = ids.orEmpty().split(",").filter { it.isNotBlank() }
                    .map { CourierUserMessageView(names[it] ?: it, it) }
                val own = m.files.map { it.toUpload() }
                if (option == "responder") {
                    subject.value = "RE: " + e.subject.orEmpty().removePrefix("RE: ")
                    quoted = "<br><hr><p><b>De:</b> ${e.name.orEmpty()}<br><b>Fecha:</b> ${e.date.orEmpty()} " +
                            "${e.hour.orEmpty()}<br><b>Asunto:</b> ${e.subject.orEmpty()}</p>" + e.message.orEmpty()
                    originals = m.files.map { AttachOriginalRequest(it.name, it.attach, it.mime) } + m.original
                    messageBody.value = "<!--INIT LB--> <!--END LB-->$quoted"
                    addRecipients(0, listOf(CourierUserMessageView(e.name, e.user)))
                    attachList.value = originals.map { UploadAttachView(0, it.nombre ?: "", null, it.mime ?: "") }
                } else {
                    publicationId = e.id
                    subject.value = e.subject.orEmpty()
                    quoted = e.message.orEmpty().substringAfter("<!--END LB-->", "").trimStart()
                    originals = m.original
                    messageBody.value = e.message.orEmpty()
                    addRecipients(0, users(e.para))
                    addRecipients(1, users(e.cc))
                    addRecipients(2, users(e.cco))
                    attachList.value = own + originals.map { UploadAttachView(0, it.nombre ?: "", null, it.mime ?: "") }
                }
                originalAttachList.value = originals
            }.onFailure { navigator?.showMessage("No se pudo cargar el mensaje") }
        }
    }

    /** After a save: the draft's id; [isSend] (the screen is being left) goes back to the list. */
    fun handleSaveMessage(result: Result<String>, isSend: Boolean) {
        result.onSuccess {
            publicationId = it
            navigator?.onDraftSaved(it)
            if (isSend) {
                navigator?.showMessage("Borrador guardado")
                navigator?.navigateToCourierList()
            }
        }.onFailure { navigator?.showMessage("No se pudo guardar el borrador") }
    }

    /** Sends the message: it is stored in the sender's "sent" folder (label 2). */
    fun sendMessage(option: String?) {
        val (para, cc, cco) = picked.map { it.joinToString(",") }
        if (para.isEmpty() && cc.isEmpty() && cco.isEmpty()) {
            navigator?.showMessage("Agregue al menos un destinatario")
            return
        }
        val message = "<!--INIT LB--> <div><p> " + body.value.orEmpty() + " <br></p></div> <!--END LB--> " + quoted
        // A saved draft keeps the original files the screen left on it; else they go with the message.
        val attach = if (publicationId != null || originals.isEmpty()) null else Gson().toJson(originals)
        val params = GetCourierSaveMessageUseCase.Params(
            preferences.getUserId(), preferences.getPeriod(), subject.value.orEmpty(), message,
            para, cc, cco, publicationId, attach, "2"
        )
        showLoading(true)
        saveMessageUseCase(viewModelScope, params) { result ->
            showLoading(false)
            result.onSuccess { navigator?.onMessageSent() }
                .onFailure { navigator?.showMessage("No se pudo enviar el mensaje" + if (option == null) "" else " ($option)") }
        }
    }

    /** Uploads a picked file ([path] is its local copy) as a file of the draft [draftId]. */
    fun uploadAttach(part: MultipartBody.Part, mime: String, path: String, name: String, draftId: String?) {
        showLoading(true)
        val params = GetCourierUploadAttachUseCase.Params(part, mime, name, draftId ?: publicationId, preferences.getUserId())
        uploadAttachUseCase(viewModelScope, params) { result ->
            showLoading(false)
            result.onSuccess {
                publicationId = it.idPublic
                uploadState.value = it.name
                navigator?.onFileAttached(path, it.idPublic, it.size?.toIntOrNull() ?: 0, it.name ?: name, it.mime ?: mime)
            }.onFailure { navigator?.showMessage("No se pudo adjuntar el archivo") }
        }
    }

    fun handleDeleteAttach(result: Result<Int>) {
        showLoading(false)
        result.onSuccess { navigator?.onAttachmentDeleted() }
            .onFailure { navigator?.showMessage("No se pudo eliminar el archivo adjunto") }
    }

    private fun CourierAttachEntity.toUpload() = UploadAttachView(size?.toIntOrNull() ?: 0, name ?: attach ?: "", idPublic, mime ?: "")
}
