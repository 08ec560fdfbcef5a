package pe.com.priririo.cubicol.features.ui.school_timetable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import config.AppConfig
import kotlinx.coroutines.launch
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.features.base.BaseViewModel

/** The school timetable of a student's classroom: its title and the PDF file the server serves. */
data class TimetableView(
    val studentCode: String = "",
    val title: String? = null,
    val file: String = ""
)

/** Finds the student's timetable on the server. */
class ScheduleViewModel(private val api: SchoolApi, private val config: AppConfig) : BaseViewModel<Any>() {
    val timetable = MutableLiveData<TimetableView?>()
    val message = MutableLiveData<String?>()

    fun loadTimetable() {
        showLoading(true)
        viewModelScope.launch {
            runCatching { api.timetables(config.getStudentId()).firstOrNull() }
                .onSuccess {
                    timetable.value = it
                    message.value = if (it == null) "No hay horario publicado" else null
                }
                .onFailure { message.value = "No se pudo cargar el horario" }
            showLoading(false)
        }
    }
}
