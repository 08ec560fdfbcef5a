package app.qualification

import okhttp3.ResponseBody
import qualification.QualificationViewModel

/** The report card PDF of a family's child came: the ViewModel has it saved. */
class FamilyQualificationCallback(private val viewModel: QualificationViewModel) : (Result<Pair<ResponseBody, String>>) -> Unit {
    override fun invoke(result: Result<Pair<ResponseBody, String>>) = viewModel.onPdfDownloaded(result)
}

/** The report card PDF of a student came: the ViewModel has it saved. */
class StudentQualificationCallback(private val viewModel: QualificationViewModel) : (Result<Pair<ResponseBody, String>>) -> Unit {
    override fun invoke(result: Result<Pair<ResponseBody, String>>) = viewModel.onPdfDownloaded(result)
}
