package homework

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.adapters.AttachAdapter
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.usecase.downloadFiles.GetDownloadFileUseCase
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.features.base.Event
import pe.com.priririo.cubicol.features.ui.virtual_classroom.makeHomework.MakeHomeworkStateView
import pe.com.priririo.cubicol.model.AttachRequestView
import pe.com.priririo.cubicol.model.ExerciseView

/** A request to open an activity's solver: [hasFeature] picks the way there, [goToOther] whether to go. */
data class SolverEvent(val hasFeature: Boolean, val goToOther: Boolean, val exerciseView: ExerciseView?)

/**
 * An answer about a homework: the teacher's (date, text and files handed by the screen) or the
 * student's own, loaded from the server (loadStudentAnswer) after sending it.
 */
class ReviewTeacherAnswerViewModel(
    val repository: AppConfig,
    val downloadFileUseCase: GetDownloadFileUseCase,
    private val api: SchoolApi
) : BaseViewModel<ReviewTeacherAnswerNavigator>() {

    val answerDate = MutableLiveData<String?>()
    val attachList = MutableLiveData<List<AttachRequestView>>()
    /** The student's own answer text (HTML), when the screen shows it. */
    val studentContent = MutableLiveData<String?>()
    val downloadFileResponse = MutableLiveData<ResponseBody?>()
    val navigationEvent = MutableLiveData<Event<SolverEvent>>()
    val state = MutableLiveData(MakeHomeworkStateView.IDLE)
    /** Set by back(): true when the screen should return past the homework screens to the course. */
    val closeEvent = MutableLiveData<Event<Boolean>>()

    val attachAdapter = AttachAdapter(
        ArrayList(),
        { navigator?.onAttachSelected(it) },
        { url -> attachList.value?.firstOrNull { it.fileUrl == url }?.let { navigator?.onAttachSelected(it) } }
    )

    /** Leaves the screen; after sending a homework ([loadByFinish]) it returns to the course's wall. */
    fun back(loadByFinish: Boolean? = null) {
        closeEvent.value = Event(loadByFinish == true)
    }

    /** The homework the student sent for the exercise [exerciseId]: its date, text and files. */
    fun loadStudentAnswer(exerciseId: String) {
        val student = repository.getStudentCode()
        showLoading(true)
        viewModelScope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    api.vcHomework(exerciseId, student).lastOrNull() to api.vcHomeworkFiles(exerciseId, student)
                }
            }
            showLoading(false)
            result.onSuccess { (homework, files) ->
                answerDate.value = homework?.date
                studentContent.value = homework?.content
                attachList.value = files.map {
                    AttachRequestView(
                        publishId = it.publishId, attach = it.attach, name = it.name,
                        type = it.typeFile ?: "", preview = it.preview, uploaded = true, date = homework?.date ?: "",
                        fileUrl = repository.getBaseUrl() + "files/" + it.attach
                    )
                }
                state.value = if (homework != null) MakeHomeworkStateView.PUBLISHED else MakeHomeworkStateView.IDLE
            }.onFailure {
                showErrorCause(true)
                state.value = MakeHomeworkStateView.ERROR
            }
        }
    }

    fun onDownloadFileResult(result: Result<ResponseBody>) {
        result.onSuccess { downloadFileResponse.value = it }
            .onFailure {
                showLoading(false)
                showErrorCause(true)
            }
    }
}
