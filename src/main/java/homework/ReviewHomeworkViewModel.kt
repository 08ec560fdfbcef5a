/*
 * Loads a submitted homework for the review screen and routes taps to its navigator.
 * loadExerciseData runs four server calls concurrently on the IO dispatcher and bundles them in
 * Loaded. It then publishes each piece to LiveData on the main thread and refills myFilesAdapter
 * with the student's files. attachAdapter starts empty and nothing here fills it. Preview taps
 * look the tapped name up in the matching list and pass a file URL, or null, to showPreviewDialog.
 */
package homework

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.adapters.AnswerTeacherAdapter
import app.adapters.HomeworkFilesAdapter
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.entity.classroom.HomeworkEntity
import pe.com.priririo.cubicol.domain.usecase.downloadFiles.GetDownloadFileUseCase
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.features.ui.virtual_classroom.makeHomework.items
import pe.com.priririo.cubicol.model.AnswerTeacherView
import pe.com.priririo.cubicol.model.AttachFilesView
import pe.com.priririo.cubicol.model.RubricView

/**
 * Bundles the four results so that a single runCatching covers them all; homework is null when the
 * server returns no submission.
 */
private class Loaded(
    val homework: HomeworkEntity?,
    val files: List<AttachFilesView>,
    val rubrics: List<RubricView>,
    val answers: List<AnswerTeacherView>
)

/**
 * The review of a homework the student sent: the exercise's documents ([attachAdapter]), the files
 * and text the student sent, the rubric and the teacher's answers ([answerTeacherAdapter]).
 */
class ReviewHomeworkViewModel(
    val appConfig: AppConfig,
    val getDownloadFileUseCase: GetDownloadFileUseCase,
    private val api: SchoolApi
) : BaseViewModel<ReviewHomeworkNavigator>() {

    /**
     * Set together with myFilesAdapter so previews from that adapter can look file names up here.
     */
    val attachListData = MutableLiveData<List<AttachFilesView>?>()
    val rubricListData = MutableLiveData<List<RubricView>?>()
    val publishResIdData = MutableLiveData<String>()
    val contentTextData = MutableLiveData<String>()
    val contentUrlData = MutableLiveData<String>()
    val downloadFileData = MutableLiveData<ResponseBody?>()
    val answerListData = MutableLiveData<List<AnswerTeacherView>?>()

    /** The exercise's documents. */
    val attachAdapter: HomeworkFilesAdapter = HomeworkFilesAdapter(ArrayList(), { navigator?.onAttachSelected(it) }, { previewOf(it, exerciseFiles()) })

    /** The files the student sent. */
    val myFilesAdapter: HomeworkFilesAdapter = HomeworkFilesAdapter(ArrayList(), { navigator?.onAttachSelected(it) }, { previewOf(it, attachListData.value) })

    /**
     * Each row hands the tapped answer to the navigator to open.
     */
    val answerTeacherAdapter = AnswerTeacherAdapter(ArrayList()) { navigator?.openTeacherAnswer(it) }

    /**
     * Reads the adapter's own list, so a preview only finds documents the adapter currently holds.
     */
    private fun exerciseFiles(): List<AttachFilesView> = attachAdapter.list

    /**
     * Matches by name, and with duplicates the first match wins; for attach "abc.pdf" the URL is
     * getBaseUrl() + "files/abc.pdf". No match, or a null attach, sends null.
     */
    private fun previewOf(name: String, files: List<AttachFilesView>?) {
        val file = files?.firstOrNull { it.name == name }
        navigator?.showPreviewDialog(file?.attach?.let { appConfig.getBaseUrl() + "files/" + it })
    }

    /** Loads what the student sent for the exercise, its rubric and the teacher's answers. */
    fun loadExerciseData(exerciseId: String) {
        // Read once before the coroutine, so all four calls use the same student code.
        val student = appConfig.getStudentCode()
        showLoading(true)
        viewModelScope.launch {
            // An exception in any of the four calls cancels the others and lands in onFailure, so
            // no partial result is published.
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    val homework = async { api.vcHomework(exerciseId, student) }
                    val files = async { api.vcHomeworkFiles(exerciseId, student) }
                    val rubrics = async { api.vcRubrics(exerciseId) }
                    val answers = async { api.vcTeacherAnswers(exerciseId, student) }
                    // When the server returns several submissions the last one is used; an empty
                    // list gives null, and the fields below become empty strings.
                    Loaded(homework.await().lastOrNull(), files.await(), rubrics.await(), answers.await())
                }
            }
            // Hidden before either branch runs, so the loading view also goes away on error.
            showLoading(false)
            result.onSuccess { loaded ->
                publishResIdData.value = loaded.homework?.id ?: ""
                contentTextData.value = loaded.homework?.content ?: ""
                contentUrlData.value = loaded.homework?.url ?: ""
                attachListData.value = loaded.files
                // The adapter object is kept and its rows are replaced in place, which is why the
                // full redraw follows.
                myFilesAdapter.items.apply { clear(); addAll(loaded.files) }
                myFilesAdapter.notifyDataSetChanged()
                rubricListData.value = loaded.rubrics
                answerListData.value = loaded.answers
            }.onFailure {
                // Marks the error state and also tells the user through the navigator.
                showErrorCause(true)
                navigator?.showError("No se pudo cargar la tarea")
            }
        }
    }
}
