package pe.com.priririo.cubicol.features.ui.virtual_classroom.exerciseDetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.adapters.HomeworkFilesAdapter
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.entity.classroom.HomeworkEntity
import pe.com.priririo.cubicol.domain.usecase.downloadFiles.GetDownloadFileUseCase
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.features.base.Event
import pe.com.priririo.cubicol.features.ui.virtual_classroom.makeHomework.items
import pe.com.priririo.cubicol.model.AttachFilesView
import pe.com.priririo.cubicol.model.ExerciseView
import java.io.File

/** What the exercise detail screen does for its ViewModel. */
interface ExerciseDetailNavigator {
    fun onDocumentSelected(file: AttachFilesView)
}

/**
 * An activity of a course: its statement and documents ([documentsAdapter]) and whether the student
 * already sent the homework ([homework], loaded from the server).
 */
class ExerciseDetailViewModel(
    val appConfig: AppConfig,
    private val getDownloadFileUseCase: GetDownloadFileUseCase,
    private val api: SchoolApi
) : BaseViewModel<ExerciseDetailNavigator>() {

    val exercise = MutableLiveData<ExerciseView?>()
    val homework = MutableLiveData<HomeworkEntity?>()
    /** A document downloaded into the app's files, to open. */
    val downloaded = MutableLiveData<Event<Pair<File, String>>>()
    val message = MutableLiveData<Event<String>>()

    val documentsAdapter: HomeworkFilesAdapter = HomeworkFilesAdapter(ArrayList(), { navigator?.onDocumentSelected(it) }) { name ->
        documentsAdapter.list.firstOrNull { it.name == name }?.let { navigator?.onDocumentSelected(it) }
    }

    fun setExercise(value: ExerciseView) {
        exercise.value = value
        documentsAdapter.items.apply { clear(); addAll(value.list_documents ?: emptyList()) }
        documentsAdapter.notifyDataSetChanged()
        loadHomework(value.id ?: "")
    }

    /** The homework the student sent for the exercise, if any. */
    fun loadHomework(exerciseId: String) {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { api.vcHomework(exerciseId, appConfig.getStudentCode()) } }
                .onSuccess { homework.value = it.lastOrNull() }
                .onFailure { showErrorCause(true) }
        }
    }

    /** Records on the server that the student answered the exercise (a forum comment). */
    fun markAnswered(exerciseId: String) {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { api.updateVcExercise(exerciseId, mapOf("answered" to "true")) } }
                .onSuccess { exercise.value = it.firstOrNull() ?: exercise.value }
        }
    }

    /** Downloads a document of the exercise into [dir] (the app's files). */
    fun download(file: AttachFilesView, dir: File) {
        showLoading(true)
        val params = GetDownloadFileUseCase.Params(
            appConfig.getToken(), file.publishId, file.attach, appConfig.getUserId(),
            appConfig.getSchoolId(), appConfig.getYear(), appConfig.getUserType(), null, null
        )
        getDownloadFileUseCase(viewModelScope, params) { result ->
            result.onSuccess { body ->
                viewModelScope.launch {
                    val target = File(dir, File(file.name).name)
                    runCatching { withContext(Dispatchers.IO) { body.byteStream().use { input -> target.outputStream().use { input.copyTo(it) } } } }
                        .onSuccess { downloaded.value = Event(target to (file.typeFile ?: "*/*")) }
                        .onFailure { message.value = Event("No se pudo guardar el archivo") }
                    showLoading(false)
                }
            }.onFailure {
                showLoading(false)
                message.value = Event("No se pudo descargar el archivo")
            }
        }
    }
}
