package invoice

import android.util.Base64
import config.AppConfig
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.features.base.BaseViewModel

/** Sends an invoice document (its content in Base64) to the school's server for the student. */
class InvoiceUploader(private val api: SchoolApi, private val config: AppConfig) {

    /** Uploads [document] as the file [encodedName] described by [descriptor]; [owner] shows the outcome. */
    suspend fun saveDocument(owner: BaseFragment<*, *>, descriptor: String, document: String, encodedName: String) {
        val bytes = Base64.decode(document, Base64.DEFAULT)
        val part = MultipartBody.Part.createFormData("file", encodedName, bytes.toRequestBody("application/octet-stream".toMediaTypeOrNull()))
        val text = "text/plain".toMediaTypeOrNull()
        val result = runCatching {
            api.uploadInvoice(part, descriptor.toRequestBody(text), config.getStudentId().toRequestBody(text))
        }
        (owner.getMyViewModel() as? BaseViewModel<*>)?.showLoading(false)
        owner.showToast(if (result.isSuccess) "Factura enviada: $descriptor" else "No se pudo enviar la factura")
    }
}
