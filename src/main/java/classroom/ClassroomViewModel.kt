package classroom

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.adapters.CourseAdapter
import app.adapters.PeriodAdapter
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.usecase.virtualClassRoom.GetVCPeriodUseCase
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.features.base.Event
import pe.com.priririo.cubicol.model.CourseView
import pe.com.priririo.cubicol.model.PeriodView
import pe.com.priririo.cubicol.model.UnitView

/** The virtual classroom: the student's periods (the current one picked) and courses. */
class ClassroomViewModel(
    val appConfig: AppConfig,
    val getVCPeriodUseCase: GetVCPeriodUseCase,
    private val api: SchoolApi
) : BaseViewModel<ClassroomNavigator>() {

    val periodNumberLive = MutableLiveData<String?>()
    val userNameLiveData = MutableLiveData<String?>()
    val examDateIniLiveData = MutableLiveData<String?>()
    val deliverableDateEndLiveData = MutableLiveData<String?>()

    val coursesLiveData = MutableLiveData<List<CourseView>?>()
    val periodsLiveData = MutableLiveData<List<PeriodView>?>()
    val unitsLiveData = MutableLiveData<List<UnitView>?>()
    /** Whether the course list is filtered (no filter on this screen yet). */
    val filterLiveData = MutableLiveData(false)
    /** One-off messages for the screen: what went wrong loading. */
    val eventLiveData = MutableLiveData<Event<String>>()

    val courseAdapter = CourseAdapter(
        ArrayList(),
        { navigator?.onCourseClicked(it) },
        { navigator?.openTeacherScreen(it) }
    )

    val periodAdapter = PeriodAdapter(
        ArrayList(),
        { periodNumberLive.value = it.toString() },
        { navigator?.setUnits(it) },
        { navigator?.onPeriodSelected(it) },
        { period, isActual, position -> navigator?.onPeriodBound(period, isActual, position ?: 0) }
    )

    /** Asks the server which period is the current one and keeps its number in the session. */
    fun getPeriodActual() {
        showLoading(true)
        getVCPeriodUseCase(viewModelScope, GetVCPeriodUseCase.Params(appConfig.getStudentCode())) { result ->
            result.getOrNull()?.firstOrNull { it.isActualPeriod }?.periodNum?.let {
                periodNumberLive.value = it
                appConfig.setPeriodNumber(it)
            }
        }
    }

    fun handlePeriodsResult(result: Result<List<PeriodView>>) {
        result.onSuccess { periods ->
            unitsLiveData.value = periods.firstOrNull { it.isActualPeriod }?.units
            periodsLiveData.value = periods
        }.onFailure {
            showLoading(false)
            refreshing = false
            showErrorCause(true)
            eventLiveData.value = Event(it.message ?: "No se pudieron cargar los periodos")
        }
    }

    /** Loads the courses of the student's periods, then has the screen pick the current period. */
    suspend fun loadPeriods() {
        val courses = runCatching { withContext(Dispatchers.IO) { api.vcCourses(appConfig.getStudentCode()) } }
        showLoading(false)
        courses.onSuccess { coursesLiveData.value = it }
            .onFailure {
                showErrorCause(true)
                eventLiveData.value = Event(it.message ?: "No se pudieron cargar los cursos")
            }
        navigator?.selectActualPeriod()
        navigator?.onLoadFinished()
    }
}
