package pe.com.priririo.cubicol.features.ui.e_learning.exam

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import config.AppConfig
import kotlinx.coroutines.launch
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.features.base.Event
import pe.com.priririo.cubicol.model.VirtualExamAttemptView
import pe.com.priririo.cubicol.model.VirtualExamView

/** The exam of a course in a period, and the student's attempts at it with their results. */
class ExamViewModel(private val api: SchoolApi, val session: AppConfig) : BaseViewModel<Any>() {

    val exam = MutableLiveData<VirtualExamView?>()
    val attempts = MutableLiveData<List<VirtualExamAttemptView>>()
    val message = MutableLiveData<Event<String>>()

    fun load(period: String, courseId: String) {
        showLoading(true)
        viewModelScope.launch {
            runCatching {
                api.virtualExams(period, courseId).firstOrNull() to api.examAttempts(session.getStudentCode(), period, courseId)
            }.onSuccess { (found, list) ->
                exam.value = found
                attempts.value = list
                if (found == null) message.value = Event("No hay examen para este curso")
            }.onFailure {
                message.value = Event("No se pudo cargar el examen")
            }
            showLoading(false)
        }
    }

    /** A page of the school's server by its route (the server gives routes, not addresses). */
    fun address(route: String?): String = when {
        route.isNullOrEmpty() -> ""
        route.startsWith("http") -> route
        else -> session.getBaseUrl().trimEnd('/') + "/" + route.trimStart('/')
    }
}
