package pe.com.priririo.cubicol.domain.usecase.virtualClassRoom

import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.usecase.UseCase
import pe.com.priririo.cubicol.model.PeriodView

/** The periods of the student's virtual classroom (the current one flagged), with their units. */
class GetVCPeriodUseCase(private val api: SchoolApi) : UseCase<List<PeriodView>, GetVCPeriodUseCase.Params>() {

    data class Params(val studentCode: String)

    override suspend fun run(params: Params): List<PeriodView> = api.vcPeriods(params.studentCode)
}
