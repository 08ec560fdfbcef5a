package pe.com.priririo.cubicol.domain.usecase.courier

import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.usecase.UseCase
import pe.com.priririo.cubicol.model.CourierContactsView

/** The people the user can write to (teachers, tutors, the school's offices). */
class GetCourierContactsUseCase(private val api: SchoolApi) :
    UseCase<List<CourierContactsView>, GetCourierContactsUseCase.Params>() {

    data class Params(val userCode: String, val period: String)

    override suspend fun run(params: Params) = api.courierContacts(params.userCode, params.period)
}
