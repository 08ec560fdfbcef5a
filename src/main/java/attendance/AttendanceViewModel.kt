/*
 * Holds the attendance screen's state as LiveData and three adapters. loadPeriods fills the period
 * tabs and picks one through selectPeriod, which publishes the selection changes, the period's
 * units and currentPeriod. loadAttendanceTypes fills the chips, then posts action so the screen
 * asks for records again. filterAttendance fetches one period's records and filters them by type.
 * Fetch failures only set emptyText.
 */
package attendance

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.adapters.AttendanceAdapter
import config.AppConfig
import kotlinx.coroutines.launch
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.model.PeriodView
import pe.com.priririo.cubicol.model.UnitView

/**
 * Attendance: the periods of the year (the current one picked), the attendance types, and the
 * student's records of the picked period, filtered by type ("<type>#<period>", an empty type for all).
 */
class AttendanceViewModel(private val api: SchoolApi, val preferences: AppConfig) : BaseViewModel<AttendanceCallbacks>() {
    val role = MutableLiveData<String>()
    val unitList = MutableLiveData<List<UnitView>>()
    /**
     * Each change is a Triple of period, selected flag and index. A switch posts the old index
     * with false before the new one with true.
     */
    val periodSelection = MutableLiveData<Triple<PeriodView, Boolean, Int>>()
    val currentPeriod = MutableLiveData<PeriodView?>()
    val loadingState = MutableLiveData<String>()
    val action = MutableLiveData<String>()
    val emptyText = MutableLiveData<String?>()

    val attendanceTypeAdapter = AttendanceTypes { type, position -> navigator?.onAttendanceTypeClick(type, position) }
    val periodAdapter = PeriodAdapter { position -> selectPeriod(position) }
    /**
     * The adapter's empty flag sets or clears the empty message.
     */
    val attendanceAdapter = AttendanceAdapter(emptyList()) { empty ->
        emptyText.value = if (empty) "No hay registros de asistencia" else null
    }

    fun loadPeriods() {
        loadingState.value = "LOADING"
        viewModelScope.launch {
            runCatching { api.attendancePeriods(preferences.getStudentId(), preferences.getYearId()) }
                .onSuccess { periods ->
                    periodAdapter.periods.clear()
                    periodAdapter.periods.addAll(periods)
                    periodAdapter.notifyDataSetChanged()
                    // indexOfFirst gives -1 when no period is current, so coerceAtLeast(0) falls
                    // back to the first tab.
                    val current = periods.indexOfFirst { it.isActualPeriod }.coerceAtLeast(0)
                    // An empty list also yields index 0. It is checked here because selectPeriod
                    // would return early and leave loadingState at LOADING.
                    if (periods.isEmpty()) {
                        currentPeriod.value = null
                        loadingState.value = "SUCCESS"
                    } else selectPeriod(current)
                }
                .onFailure {
                    emptyText.value = "No se pudo cargar la asistencia: ${it.message}"
                    loadingState.value = "SUCCESS"
                }
        }
    }

    fun loadAttendanceTypes() {
        viewModelScope.launch {
            runCatching { api.attendanceTypes() }.onSuccess { types ->
                attendanceTypeAdapter.attendanceTypes.clear()
                attendanceTypeAdapter.attendanceTypes.addAll(types)
                attendanceTypeAdapter.notifyDataSetChanged()
                // The screen replays a tap on the picked period: its records show again with the types.
                action.value = "ACTION"
            }
        }
    }

    /** A tap on a period row: it becomes the picked period. */
    fun selectPeriod(position: Int) {
        // Out-of-range positions return without change, such as NO_POSITION (-1) from a tap on a
        // row that is leaving.
        val period = periodAdapter.periods.getOrNull(position) ?: return
        val previous = periodAdapter.selected
        periodAdapter.selected = position
        // previous starts at NO_POSITION, so the first pick posts no un-select, and tapping the
        // picked tab again posts only the true triple.
        if (previous != position && previous >= 0) {
            periodSelection.value = Triple(periodAdapter.periods[previous], false, previous)
        }
        periodSelection.value = Triple(period, true, position)
        periodAdapter.notifyDataSetChanged()
        // A period with null units publishes an empty list.
        unitList.value = period.units.orEmpty()
        currentPeriod.value = period
    }

    /** [filter] is "<type>#<period number>": the period's records, of that type only when one is given. */
    fun filterAttendance(filter: String) {
        // For "#2" the type is empty and the period is "2". With no "#", both substring calls
        // return the whole string.
        val type = filter.substringBefore("#")
        val period = filter.substringAfter("#")
        loadingState.value = "LOADING"
        viewModelScope.launch {
            runCatching { api.attendance(preferences.getStudentId(), period) }
                .onSuccess { records ->
                    attendanceAdapter.listFilter = records
                    // listFilter is set before filter.filter is called, so the type filter works
                    // on this period's records.
                    attendanceAdapter.filter.filter(type)
                }
                .onFailure { emptyText.value = "No se pudo cargar la asistencia: ${it.message}" }
            // This runs after either branch, so a failed fetch also ends the loading state.
            loadingState.value = "SUCCESS"
        }
    }
}
