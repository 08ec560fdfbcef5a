package homework

import okhttp3.ResponseBody

/** Hands a downloaded file to the review screen, or says why it could not be had. */
class DownloadFileCallback(private val vm: ReviewHomeworkViewModel) : (Result<ResponseBody>) -> Unit {
    override fun invoke(result: Result<ResponseBody>) {
        vm.showLoading(false)
        result.onSuccess { vm.downloadFileData.value = it }
            .onFailure { vm.navigator?.showError("No se pudo descargar el archivo") }
    }
}
