/*
 * Loads a course's sessions and activities from SchoolApi on the IO dispatcher and publishes them
 * through LiveData and two adapters. loadSessions fetches sessions, the student's periods and the
 * unit's activities in one background block, refills the list behind categoryAdapter and then
 * hands control to the navigator. loadExercises fetches only the activities for a chosen session.
 * Both switch loading on and off around the request, and both report failure through errorLive and
 * a toast.
 */
package classroom

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.adapters.CategoryAdapter
import app.adapters.ExerciseAdapter
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.model.CategoryView
import pe.com.priririo.cubicol.model.ExerciseView
import pe.com.priririo.cubicol.model.UnitView

/**
 * A course's wall: the sessions of a unit (sessionsLive carries the unit's activities, the session
 * list fills [categoryAdapter]) and the activities of a session (exercisesLive).
 */
class CourseDetailViewModel(val config: AppConfig, private val api: SchoolApi) : BaseViewModel<CourseDetailNavigator>() {

    val sessionTokenLive = MutableLiveData<String?>()
    val userIdLive = MutableLiveData<String?>()
    val userRoleLive = MutableLiveData<String?>()
    val teacherNameLive = MutableLiveData<String?>()
    val courseNameLive = MutableLiveData<String?>()
    val romanNumberLive = MutableLiveData<String?>()
    val numberLetterLive = MutableLiveData<String?>()
    val unitSpinnerVisible = MutableLiveData(false)
    val onBackTapped = MutableLiveData<Unit>()

    val unitsLive = MutableLiveData<List<UnitView>?>()
    /** Set when a load found nothing to show. */
    val refreshLive = MutableLiveData<Any?>()
    val errorLive = MutableLiveData<Any?>()
    /** The teacher of the activities shown (the course's teacher as the server names it). */
    val teacherLive = MutableLiveData<Any?>()
    val loadingLive = MutableLiveData<Any?>()
    val exercisesLive = MutableLiveData<List<ExerciseView>?>()
    val sessionsLive = MutableLiveData<List<ExerciseView>?>()

    /**
     * This is the same list instance that categoryAdapter holds, so it is cleared and refilled in
     * place and then notified; assigning a new list would leave the adapter showing the old one.
     */
    private val sessions = ArrayList<CategoryView>()

    private companion object {
        const val SESSION_LAYOUT_DELAY_MS = 300L
    }

    /**
     * A session tap first reports its position and then selects it; the second callback only
     * reports the position. With no navigator attached, taps do nothing.
     */
    val categoryAdapter = CategoryAdapter(
        sessions,
        { session, position ->
            navigator?.onSessionPositionChanged(session, position)
            navigator?.onSessionSelected(session)
        },
        { session, _, position -> navigator?.onSessionPositionChanged(session, position) }
    )

    val exerciseAdapter = ExerciseAdapter(
        ArrayList(),
        { navigator?.onExerciseClick(it) },
        { link, type -> navigator?.openOnlineClass(link, type) },
        { navigator?.openWebView(it) }
    )

    /**
     * Writes both loadingLive and the base class's indicator, so observers of either one see the
     * same state.
     */
    private fun setLoading(loading: Boolean) {
        loadingLive.value = loading
        showLoading(loading)
    }

    /** The sessions of a course's unit, and the unit's activities; with no sessions, the wall without one. */
    fun loadSessions(courseId: String, period: String, group: String?, unit: String?) {
        setLoading(true)
        viewModelScope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    // An empty period is sent as null, so "" becomes null and "2" stays "2". The
                    // three calls run one after another, and if any of them throws, nothing is
                    // published.
                    val found = api.vcSessions(courseId, period.ifEmpty { null }, unit)
                    val periods = api.vcPeriods(config.getStudentCode())
                    val exercises = api.vcExercises(config.getStudentCode(), courseId, period.ifEmpty { null }, unit, null)
                    // The units come from the period whose periodNum equals the given string; with
                    // no match they are null.
                    Triple(found, periods.firstOrNull { it.periodNum == period }?.units, exercises)
                }
            }
            // Loading is switched off before the result is checked, so the indicator clears on
            // failure as well.
            setLoading(false)
            result.onSuccess { (found, units, exercises) ->
                unitsLive.value = units
                sessions.clear()
                sessions.addAll(found)
                categoryAdapter.notifyDataSetChanged()
                // This is the classroom of the first activity, or null when there are none.
                teacherLive.value = exercises.firstOrNull()?.classroom
                // With no sessions the navigator shows the empty state, and sessionsLive keeps its
                // previous value.
                if (found.isEmpty()) {
                    navigator?.onEmptySessions()
                } else {
                    sessionsLive.value = exercises
                    if (exercises.isEmpty()) refreshLive.value = Unit
                    // Once the session list is laid out, the current session is picked.
                    delay(SESSION_LAYOUT_DELAY_MS)
                    navigator?.reloadOnResume()
                }
            }.onFailure {
                errorLive.value = it
                navigator?.onToastMessage("No se pudieron cargar las sesiones")
            }
        }
    }

    /** The activities of a course, filtered by period, unit and session where given. */
    fun loadExercises(courseId: String, group: String?, period: String?, unitId: String?, session: String?) {
        setLoading(true)
        viewModelScope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    // Both null and "" are sent as null for period and unit; session is passed as
                    // given.
                    api.vcExercises(config.getStudentCode(), courseId, period?.ifEmpty { null }, unitId?.ifEmpty { null }, session)
                }
            }
            setLoading(false)
            result.onSuccess {
                exercisesLive.value = it
                // exercisesLive still receives the empty list; refreshLive is also set so the
                // screen can show that there is nothing.
                if (it.isEmpty()) refreshLive.value = Unit
            }.onFailure {
                errorLive.value = it
                navigator?.onToastMessage("No se pudieron cargar las actividades")
            }
        }
    }
}
