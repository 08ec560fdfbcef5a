package pe.com.priririo.cubicol.domain.usecase.courier

import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.usecase.UseCase
import pe.com.priririo.cubicol.model.EmailView

/** The messages of a courier folder: 1 inbox, 2 sent, 3 drafts, 4 trash; 0 all but the trash. Newest first. */
class GetCourierMessagesUseCase(private val api: SchoolApi) : UseCase<List<EmailView>, GetCourierMessagesUseCase.Params>() {

    data class Params(val userId: String, val folder: Int)

    override suspend fun run(params: Params): List<EmailView> {
        val all = api.courierMessages(params.userId, if (params.folder == 0) null else params.folder.toString())
        return all.filter { params.folder != 0 || it.label != "4" }
            .sortedByDescending { (it.date ?: "").split("/").reversed().joinToString("") + (it.hour ?: "") }
    }
}
