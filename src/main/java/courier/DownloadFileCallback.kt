package courier

import okhttp3.ResponseBody

/** The end of an attachment's download: the ViewModel saves it. */
class DownloadFileCallback(private val viewModel: CourierReadViewModel) : (Result<ResponseBody>) -> Unit {
    override fun invoke(result: Result<ResponseBody>) = viewModel.handleDownload(result)
}
