package pe.com.priririo.cubicol.domain.usecase.downloadQualification

import okhttp3.ResponseBody
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.usecase.UseCase

/**
 * Downloads a report card PDF: the server names the file of the student and period, then hands it
 * out. Result: the file's stream and its name. The two callers fill the values in their own order
 * (the annual card: school, year, user, user type, period code, student, ""; the card by period:
 * school, user name, token, user type, year, student, period): [studentCode] is the student in both,
 * the period is [periodNum], or [periodCode] when that is empty.
 */
class GetDownloadQualificationFileUseCase(private val api: SchoolApi) :
    UseCase<Pair<ResponseBody, String>, GetDownloadQualificationFileUseCase.Params>() {

    data class Params(
        val schoolCode: String,
        val year: String,
        val userCode: String,
        val userType: String,
        val periodCode: String,
        val studentCode: String,
        val periodNum: String
    )

    override suspend fun run(params: Params): Pair<ResponseBody, String> {
        val period = params.periodNum.ifBlank { params.periodCode }
        val file = api.reportCardFile(params.studentCode, period)
        return api.gradesFile(file.fileName) to file.fileName
    }
}
