/*
 * Loads one courier message by id and, optionally, marks it read. It then decodes the files
 * carried on from an original and fetches the message's own files and the user's contacts, calling
 * the server in that order.
 */
package pe.com.priririo.cubicol.domain.usecase.courier

import com.google.gson.Gson
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.entity.courier.CourierAttachEntity
import pe.com.priririo.cubicol.domain.entity.courier.CourierMessageEntity
import pe.com.priririo.cubicol.domain.entity.courier.save.AttachOriginalRequest
import pe.com.priririo.cubicol.domain.usecase.UseCase
import pe.com.priririo.cubicol.model.CourierContactsView

/**
 * One message with its files (its own and those carried on from an original) and the user's
 * contacts (to name its recipients); an unread message is marked read.
 */
class GetCourierReadUseCase(private val api: SchoolApi) : UseCase<GetCourierReadUseCase.Message, GetCourierReadUseCase.Params>() {

    data class Params(val id: String, val markRead: Boolean = true)

    data class Message(
        val entity: CourierMessageEntity,
        val files: List<CourierAttachEntity>,
        val original: List<AttachOriginalRequest>,
        val contacts: List<CourierContactsView>
    )

    override suspend fun run(params: Params): Message {
        val entity = api.courierMessage(params.id)
        /**
         * Only an unread message triggers the update call. The returned entity is the one fetched
         * before the update, so its read field still holds the old value.
         */
        if (params.markRead && entity.read != "S") api.updateCourierMessage(params.id, mapOf("read" to "S"))
        /**
         * Null or blank JSON gives an empty list. Malformed JSON makes Gson throw, which fails the
         * whole use case.
         */
        val original = entity.originalAttach.takeUnless { it.isNullOrBlank() }
            ?.let { Gson().fromJson(it, Array<AttachOriginalRequest>::class.java).toList() } ?: emptyList()
        /**
         * Attachments are looked up with the message id as idPublic. Contacts are fetched with
         * both arguments null, unlike GetCourierContactsUseCase, which passes the user's code and
         * period.
         */
        return Message(entity, api.courierAttachments(mapOf("idPublic" to params.id)), original, api.courierContacts(null, null))
    }
}
