package pe.com.priririo.cubicol.domain.usecase.courier

import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.usecase.UseCase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Stores a message of the user: a new one when [Params.publication] is null, else the message with
 * that id. [Params.label] is its folder: 3 (drafts) while it is written, 2 (sent) once sent.
 * Recipients are comma-joined user ids; the list shows their names. Gives the message's id.
 */
class GetCourierSaveMessageUseCase(private val api: SchoolApi) : UseCase<String, GetCourierSaveMessageUseCase.Params>() {

    data class Params(
        val userId: String,
        val period: String,
        val subject: String,
        val message: String,
        val para: String,
        val cc: String,
        val cco: String,
        val publication: String?,
        val attach: String?,
        val label: String = "3"
    )

    override suspend fun run(params: Params): String {
        val names = api.courierContacts(null, null).associate { it.user to it.name }
        val recipients = listOf(params.para, params.cc, params.cco).flatMap { it.split(",") }.filter { it.isNotBlank() }
        val now = Date()
        var fields = mapOf(
            "userId" to params.userId,
            "period" to params.period,
            "label" to params.label,
            "subject" to params.subject,
            "message" to params.message,
            "para" to params.para,
            "cc" to params.cc,
            "cco" to params.cco,
            "originalAttach" to (params.attach ?: ""),
            "name" to recipients.joinToString(", ") { names[it] ?: it }.ifEmpty { "(Sin destinatarios)" },
            "user" to params.userId,
            "read" to "S",
            "attach" to "",
            "date" to SimpleDateFormat("dd/MM/yyyy", Locale.US).format(now),
            "hour" to SimpleDateFormat("HH:mm", Locale.US).format(now)
        )
        val id = params.publication
        // Sending a saved draft without files given keeps the original files the draft has.
        if (params.attach == null && params.label == "2" && !id.isNullOrEmpty()) fields = fields - "originalAttach"
        return if (id.isNullOrEmpty()) api.addCourierMessage(fields).id ?: ""
        else api.updateCourierMessage(id, fields).firstOrNull()?.id ?: api.addCourierMessage(fields + ("id" to id)).id ?: id
    }
}
