package enrollment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import config.AppConfig
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.features.base.BaseViewModel

/** The student's enrollment of the year, as the server keeps it. */
data class EnrollmentView(
    val id: String = "",
    val studentCode: String = "",
    val year: String = "",
    val grade: String? = null,
    val status: String? = null,
    val answer: String? = null,
    val url: String? = null
)

/**
 * Enrollment: the session token the page is loaded with ([tokenData]), the student's enrollment record,
 * and the family's answer (yes / no) stored on it.
 */
class EnrollmentViewModel(private val api: SchoolApi, val appConfig: AppConfig) : BaseViewModel<Any>() {
    val tokenData = MutableStateFlow("")
    /** What the screen says about the enrollment (its state, the answer given). */
    val status = MutableLiveData<String>()
    private var enrollment: EnrollmentView? = null

    suspend fun loadEnrollment() {
        runCatching { api.enrollment(appConfig.getStudentId(), appConfig.getYearId()) }
            .onSuccess {
                enrollment = it
                status.value = describe(it)
            }
            .onFailure { status.value = "No se encontró la matrícula del estudiante" }
    }

    fun onEnrollmentConfirmed() = answer("S")

    fun onEnrollmentDeclined() = answer("N")

    private fun answer(value: String) {
        val id = enrollment?.id ?: return
        showLoading(true)
        viewModelScope.launch {
            runCatching { api.answerEnrollment(id, value) }
                .onSuccess { list -> list.firstOrNull()?.let { enrollment = it; status.value = describe(it) } }
                .onFailure { status.value = "No se pudo guardar la respuesta" }
            showLoading(false)
        }
    }

    private fun describe(e: EnrollmentView) = when (e.answer) {
        "S" -> "Matrícula ${e.year} (${e.grade}): confirmada"
        "N" -> "Matrícula ${e.year} (${e.grade}): no matriculará"
        else -> "Matrícula ${e.year} (${e.grade}): ${e.status ?: "pendiente"}. ¿Desea matricular al estudiante?"
    }
}
