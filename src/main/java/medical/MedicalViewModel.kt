/*
 * Loads the student's medical records and turns the outcome into screen state. MedicalRepository
 * fetches the records for the stored student id and keeps the last list. getMedicalData sets a
 * loading or refreshing status, then loads in viewModelScope. An empty list gives EMPTY_VIEW plus
 * a message event, a filled list gives MEDICAL_RECEIVED, and a failure gives LOADING_FAILED with
 * the error. The screen passes lists back through showRecords to fill the adapter.
 */
package medical

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.adapters.MedicalAdapter
import config.AppConfig
import kotlinx.coroutines.launch
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.features.ui.medical_attention.MedicalEvent
import pe.com.priririo.cubicol.features.ui.medical_attention.MedicalStatus
import pe.com.priririo.cubicol.model.MedicalModelView

/** The student's medical-care records, as the server last gave them. */
class MedicalRepository(private val api: SchoolApi, private val config: AppConfig) {
    /**
     * Empty until the first successful load. A failed load leaves the previous list in place.
     */
    private var data: List<MedicalModelView> = emptyList()

    fun getData() = data

    /**
     * also stores the list only when the call returns. An exception propagates with data
     * unchanged.
     */
    suspend fun load(): List<MedicalModelView> = api.medicalRecords(config.getStudentId()).also { data = it }
}

/** Medical care: loads the records (on start and on a pull), and tells the screen its state and messages. */
class MedicalViewModel(val repository: MedicalRepository) : BaseViewModel<Any>() {
    val stateLiveData = MutableLiveData<List<MedicalModelView>>()
    private val status = MutableLiveData<MedicalStatus>()
    val statusLiveData: LiveData<MedicalStatus> = status
    private val event = MutableLiveData<MedicalEvent>()
    val eventLiveData: LiveData<MedicalEvent> = event
    private val error = MutableLiveData<Throwable?>()
    val errorLiveData: LiveData<Throwable?> = error
    /** The message the screen shows (an empty list, a failure). */
    val message = MutableLiveData<String?>()

    private val records = ArrayList<MedicalModelView>()
    val adapter = MedicalAdapter(records)

    fun getMedicalData() {
        // The status is picked from the refresh flag at call time: a pull gives REFRESH_MEDICAL,
        // anything else LOADING.
        status.value = if (getRefreshing()) MedicalStatus.REFRESH_MEDICAL else MedicalStatus.LOADING
        viewModelScope.launch {
            runCatching { repository.load() }
                .onSuccess { list ->
                    stateLiveData.value = list
                    if (list.isEmpty()) {
                        status.value = MedicalStatus.EMPTY_VIEW
                        event.value = MedicalEvent.Message("No hay atenciones médicas registradas")
                    } else {
                        // A stale message is cleared only when records arrive. For an empty list
                        // the text travels in the event instead.
                        message.value = null
                        status.value = MedicalStatus.MEDICAL_RECEIVED
                    }
                }
                .onFailure {
                    status.value = MedicalStatus.LOADING_FAILED
                    error.value = it
                }
            // The refresh flag is cleared after success and after failure alike.
            setRefreshing(false)
        }
    }

    /** Shows the records [list] in the screen's list. */
    fun showRecords(list: List<MedicalModelView>) {
        // The adapter was built on this same list, so it is refilled in place and then notified,
        // rather than replaced.
        records.clear()
        records.addAll(list)
        adapter.notifyDataSetChanged()
    }

    fun emitMessage(text: String?) {
        message.value = text
    }

    fun onBackClick() {
        // The screen reacts to FINISH to leave.
        status.value = MedicalStatus.FINISH
    }
}
