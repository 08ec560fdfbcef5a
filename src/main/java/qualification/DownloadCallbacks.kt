package qualification

import okhttp3.ResponseBody
import qualificationv2.QualificationV2ViewModel

/** The report card PDF of a period for a family's child came: the ViewModel saves and opens it. */
class FamilyDownloadCallback(private val viewModel: QualificationV2ViewModel) : (Result<Pair<ResponseBody, String>>) -> Unit {
    override fun invoke(result: Result<Pair<ResponseBody, String>>) = viewModel.onPdfDownloaded(result)
}

/** The report card PDF of a period for a student came: the ViewModel saves and opens it. */
class StudentDownloadCallback(private val viewModel: QualificationV2ViewModel) : (Result<Pair<ResponseBody, String>>) -> Unit {
    override fun invoke(result: Result<Pair<ResponseBody, String>>) = viewModel.onPdfDownloaded(result)
}
