package pe.com.priririo.cubicol.features.ui.virtual_classroom.makeHomework

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.adapters.HomeworkFilesAdapter
import com.google.gson.Gson
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.model.AttachFilesView
import pe.com.priririo.cubicol.model.ExerciseView
import pe.com.priririo.cubicol.model.ReloadVirtualClassroomView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Making (or editing) a homework: the text and the files the student adds ([newFilesAdapter]),
 * beside the files already sent ([sentFilesAdapter]). send() stores it all on the server.
 */
class MakeHomeworkViewModel(val appConfig: AppConfig, private val api: SchoolApi) : BaseViewModel<Any>() {

    private class PendingFile(val name: String, val type: String, val bytes: ByteArray)

    private val pending = ArrayList<PendingFile>()

    val state = MutableLiveData(MakeHomeworkStateView.IDLE)
    val sentFilesAdapter = HomeworkFilesAdapter(ArrayList(), {}, {})
    /** A tap on a file not sent yet takes it out. */
    val newFilesAdapter = HomeworkFilesAdapter(ArrayList(), { removeFile(it.name) }, { removeFile(it) })

    fun setSentFiles(files: List<AttachFilesView>) {
        sentFilesAdapter.items.apply { clear(); addAll(files) }
        sentFilesAdapter.notifyDataSetChanged()
    }

    fun addFile(name: String, type: String, bytes: ByteArray) {
        pending.removeAll { it.name == name }
        pending.add(PendingFile(name, type, bytes))
        showPending()
    }

    fun removeFile(name: String) {
        pending.removeAll { it.name == name }
        showPending()
    }

    private fun showPending() {
        newFilesAdapter.items.apply { clear(); addAll(pending.map { AttachFilesView(name = it.name, typeFile = it.type) }) }
        newFilesAdapter.notifyDataSetChanged()
    }

    /** Sends the homework of [exercise]: uploads the new files, then stores the text (a new or the same homework [homeworkId]). */
    fun send(exercise: ExerciseView, content: String, homeworkId: String) {
        if (content.isBlank() && pending.isEmpty() && sentFilesAdapter.list.isEmpty()) {
            state.value = MakeHomeworkStateView.ERROR
            return
        }
        val exerciseId = exercise.id ?: ""
        val student = appConfig.getStudentCode()
        state.value = MakeHomeworkStateView.SENDING
        showLoading(true)
        viewModelScope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    for (file in pending) {
                        val part = MultipartBody.Part.createFormData("file", file.name, file.bytes.toRequestBody(file.type.toMediaTypeOrNull()))
                        val stored = api.uploadFile(part, file.name.toRequestBody("text/plain".toMediaType()))
                        api.addVcHomeworkFile(
                            mapOf(
                                "exerciseId" to exerciseId, "studentCode" to student, "name" to file.name,
                                "typeFile" to file.type, "attach" to (stored.file ?: file.name), "publishId" to exerciseId
                            )
                        )
                    }
                    val date = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale("es", "PE")).format(Date())
                    val fields = mapOf("exerciseId" to exerciseId, "studentCode" to student, "content" to content, "date" to date)
                    if (homeworkId.isEmpty()) api.addVcHomework(fields) else api.updateVcHomework(homeworkId, fields)
                    api.updateVcExercise(exerciseId, mapOf("answered" to "true"))
                }
            }
            showLoading(false)
            result.onSuccess {
                pending.clear()
                showPending()
                // The course's wall reloads this course when the student returns to it.
                appConfig.setReloadVirtualClassroomJson(
                    Gson().toJson(
                        ReloadVirtualClassroomView(true, exercise.course ?: "", exercise.finalGroup, exercise.period, null, null)
                    )
                )
                state.value = MakeHomeworkStateView.PUBLISHED
            }.onFailure {
                showErrorCause(true)
                state.value = MakeHomeworkStateView.ERROR
            }
        }
    }
}
