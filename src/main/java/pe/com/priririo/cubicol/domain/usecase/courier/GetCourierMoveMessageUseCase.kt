/*
 * Moves courier messages by updating each one's label on the server. The count of changed records
 * becomes either a notice to show or a failure.
 */
package pe.com.priririo.cubicol.domain.usecase.courier

import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.entity.courier.move.CourierMoveMessageRequest
import pe.com.priririo.cubicol.domain.usecase.UseCase

/** Moves messages from folder [Params.label] to folder [Params.target] (4: trash); gives the notice to show. */
class GetCourierMoveMessageUseCase(private val api: SchoolApi) : UseCase<String, GetCourierMoveMessageUseCase.Params>() {

    data class Params(
        val token: String,
        val messages: ArrayList<CourierMoveMessageRequest>,
        val label: String,
        val target: String
    )

    override suspend fun run(params: Params): String {
        /**
         * distinct() drops repeated requests with the same id, since data classes compare by
         * value. So [a, a, b] makes only two updates. Each update's returned list size is added to
         * the count of changed records.
         */
        val moved = params.messages.distinct().sumOf { api.updateCourierMessage(it.id, mapOf("label" to params.target)).size }
        return when {
            // Throwing makes UseCase.invoke hand the caller a failed Result carrying this message.
            moved == 0 -> throw IllegalStateException("No se pudo mover el mensaje")
            params.target == "4" -> "Mensaje movido a la papelera"
            else -> "Mensaje movido"
        }
    }
}
