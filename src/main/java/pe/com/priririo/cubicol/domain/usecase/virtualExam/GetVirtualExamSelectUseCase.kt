/*
 * Sends the period and course id to the server's exam list and returns the list in the order the
 * server gives it, with no sorting.
 */
package pe.com.priririo.cubicol.domain.usecase.virtualExam

import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.usecase.UseCase
import pe.com.priririo.cubicol.model.VirtualExamView

/** The exams of the course picked ([Params.idAssign]) in a period. */
class GetVirtualExamSelectUseCase(private val api: SchoolApi) :
    UseCase<List<VirtualExamView>, GetVirtualExamSelectUseCase.Params>() {

    data class Params(val sessionId: String, val userCode: String, val period: String, val idAssign: String)

    override suspend fun run(params: Params): List<VirtualExamView> = api.virtualExams(params.period, params.idAssign)
}
