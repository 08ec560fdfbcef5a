package pe.com.priririo.cubicol.features.ui.medical_attention

/** The states of the medical-care screen. */
enum class MedicalStatus { LOADING, MEDICAL_RECEIVED, LOADING_FAILED, EMPTY_VIEW, REFRESH_MEDICAL, FINISH }

/** One-off things the medical-care screen is told. */
sealed class MedicalEvent {
    data class Message(val message: String) : MedicalEvent()
}

/** The screen's log (Logcat tag "Medical"). */
object LoggingInstance {
    fun d(message: String) {
        android.util.Log.d("Medical", message)
    }
}
