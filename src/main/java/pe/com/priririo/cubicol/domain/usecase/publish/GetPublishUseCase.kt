package pe.com.priririo.cubicol.domain.usecase.publish

import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.usecase.UseCase
import pe.com.priririo.cubicol.model.PublishView

/**
 * The school's posts (api/publishes) that match what the caller fills in: the school calendar asks for
 * one post by [Params.publicationId]; the gallery asks for its albums by [Params.type] ("G"). Values
 * left null are not sent; the server ignores the ones a record does not have.
 */
class GetPublishUseCase(private val api: SchoolApi) : UseCase<List<PublishView>, GetPublishUseCase.Params>() {

    data class Params(
        val institutionId: String?,
        val userCode: String?,
        val profileType: String?,
        val cycleId: String?,
        val yearId: String?,
        val periodId: String?,
        val careerId: String?,
        val branchId: String?,
        val size: Int,
        val offset: String?,
        val studentId: String?,
        val scope: String?,
        val salon: String?,
        val course: String?,
        val group: String?,
        val coursePeriod: String?,
        val unit: String?,
        val session: String?,
        val familyCycleId: String?,
        val type: String?,
        val publicationId: String?,
        val read: String? = null
    )

    override suspend fun run(params: Params): List<PublishView> {
        // Only the values that pick posts are sent; the session values are the same for every post.
        val query = linkedMapOf(
            "course" to params.course, "group" to params.group, "unit" to params.unit,
            "session" to params.session, "type" to params.type, "id" to params.publicationId
        )
        val posts = api.publicationsByQuery(query.filterValues { !it.isNullOrEmpty() }.mapValues { it.value!! })
        return posts.take(params.size)
    }
}
