/*
 * Loads one mail message through readUseCase and turns it into a CourierReadView plus a "De/Para"
 * string for the read screen's LiveData. It also finishes the downloads and moves whose results
 * the callbacks hand it. loadEmail remembers the id and label, so reload can repeat the same
 * request. Names come from the message's contacts, with the signed-in user's stored name taking
 * their place. File addresses hang off the configured base URL. Failures go to errorLiveData as
 * Spanish text; successes go to the navigator.
 */
package courier

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import pe.com.priririo.cubicol.domain.usecase.courier.GetCourierMoveMessageUseCase
import pe.com.priririo.cubicol.domain.usecase.courier.GetCourierReadUseCase
import pe.com.priririo.cubicol.domain.usecase.downloadFiles.GetDownloadFileUseCase
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.model.CourierAttachView
import pe.com.priririo.cubicol.model.CourierReadView
import pe.com.priririo.cubicol.model.CourierUserMessageView
import java.io.File

/**
 * One message opened for reading: its body, senders, recipients and files (each file's preview is
 * its address on the school's server); downloads a file into the app's files; moves the message.
 */
class CourierReadViewModel(
    private val readUseCase: GetCourierReadUseCase,
    val downloadFileUseCase: GetDownloadFileUseCase,
    val moveMessageUseCase: GetCourierMoveMessageUseCase,
    val preferences: AppConfig,
    private val context: Context
) : BaseViewModel<CourierReadNavigator>() {

    val sessionLiveData = MutableLiveData<String>()
    val messageLiveData = MutableLiveData<CourierReadView?>()
    /** "De: ... / Para: ..." of the message. */
    val recipientsLiveData = MutableLiveData<String>()
    val errorLiveData = MutableLiveData<String?>()
    /**
     * The pubId and label of the last loadEmail, kept so reload can repeat it; null until the
     * first load.
     */
    private var loaded: Pair<String, String>? = null

    fun loadEmail(pubId: String, label: String) {
        // Stored before the request, so a pull to refresh still works when this load fails.
        loaded = pubId to label
        showLoading(true)
        // Loading and refreshing are both cleared when the result arrives, on success or failure.
        readUseCase(viewModelScope, GetCourierReadUseCase.Params(pubId)) { result ->
            showLoading(false)
            setRefreshing(false)
            result.onSuccess { m ->
                val e = m.entity
                // Maps user id to display name from the contacts; if an id repeats, the last
                // contact wins.
                val names = m.contacts.associate { it.user to it.name }
                val own = preferences.getUserId()
                // The signed-in user gets the stored user name, or the given name if that is
                // empty. Anyone else gets the given name, else the contacts' name, else the raw
                // id; an id "34" missing from contacts shows as "34".
                fun person(id: String?, name: String?) = CourierUserMessageView(
                    if (id == own) preferences.getUserName().ifEmpty { name } else name ?: names[id] ?: id, id)
                // para is a comma-separated id list with blanks dropped, so "12,,34" gives two
                // recipients.
                val para = e.para.orEmpty().split(",").filter { it.isNotBlank() }.map { person(it, names[it]) }
                // For label "2" or "3" the signed-in user is shown as sender; for any other label
                // the message's user and name are.
                val de = listOf(if (e.label == "2" || e.label == "3") person(own, null) else person(e.user, e.name))
                // Trailing slashes are trimmed so that exactly one slash precedes "files/". Each
                // attach is percent-encoded, so "a b.pdf" becomes "a%20b.pdf", and a null attach
                // gives the bare folder address.
                val base = preferences.getBaseUrl().trimEnd('/') + "/files/"
                fun url(attach: String?) = base + Uri.encode(attach.orEmpty())
                // Files of the message keep their own idPublic, while files of original take the
                // message's id. The url and preview fields get the same address.
                val files = m.files.map { CourierAttachView(it.name, url(it.attach), it.mime, it.idPublic, it.attach, url(it.attach)) } +
                        m.original.map { CourierAttachView(it.nombre, url(it.attach), it.mime, e.id, it.attach, url(it.attach)) }
                // Date and hour are joined with a space and a null one is skipped; both null give
                // an empty string.
                messageLiveData.value = CourierReadView(e.subject, e.message, listOfNotNull(e.date, e.hour).joinToString(" "), de, para, files)
                // Names are joined with ", ", and an empty recipient list shows "-".
                recipientsLiveData.value = "De: " + de.joinToString { it.name ?: "" } +
                        "\nPara: " + para.joinToString { it.name ?: "" }.ifEmpty { "-" }
            }.onFailure { errorLiveData.value = "No se pudo cargar el mensaje" }
        }
    }

    /** Pull to refresh: the message again. */
    fun reload() {
        // Before any load there is nothing to repeat, so only the refresh spinner is stopped.
        val (id, label) = loaded ?: return setRefreshing(false)
        loadEmail(id, label)
    }

    /** Saves a downloaded file into the app's files ("Mis archivos"). */
    fun handleDownload(result: Result<ResponseBody>) {
        result.onSuccess { body ->
            val name = (body as? GetDownloadFileUseCase.DownloadedBody)?.name
            // Only the last path segment of the name is kept, so the file lands directly in
            // filesDir; a missing name gives "archivo". A file with the same name is overwritten.
            val file = File(context.filesDir, File(name.orEmpty().ifEmpty { "archivo" }).name)
            // The copy runs on the IO dispatcher, and the outcome is reported back in
            // viewModelScope. Loading is hidden in every branch.
            viewModelScope.launch {
                val saved = withContext(Dispatchers.IO) {
                    // Any exception while reading or writing counts as a failed save; use closes
                    // both streams either way.
                    runCatching { body.byteStream().use { i -> file.outputStream().use { i.copyTo(it) } } }.isSuccess
                }
                showLoading(false)
                if (saved) navigator?.showMessage("Archivo descargado en Mis archivos: ${file.name}")
                else errorLiveData.value = "No se pudo guardar el archivo"
            }
        }.onFailure {
            showLoading(false)
            errorLiveData.value = "No se pudo descargar el archivo"
        }
    }

    fun handleMove(result: Result<String>) {
        // A failed move shows the exception's own message when it has one.
        result.onSuccess { navigator?.onMoveDone(it) }
            .onFailure { errorLiveData.value = it.message ?: "No se pudo mover el mensaje" }
    }
}
