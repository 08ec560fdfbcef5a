package confignot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import config.AppConfig
import kotlinx.coroutines.launch
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.features.base.Event

/** Whether the user gets the notifications of one type (state "1" on, "0" off). */
data class NotificationSettingView(
    val id: String = "",
    val userCode: String = "",
    val type: String = "",
    val name: String? = null,
    val state: String = "1"
)

/**
 * Notification settings: [loadUserCode] takes the session's user, [loadSettings] loads the user's settings per type
 * into [notificationSettings], [saveSetting] saves one type's state; messages for the screen go through [messageEvents].
 */
class ConfigNotViewModel(private val api: SchoolApi, private val config: AppConfig) : BaseViewModel<ConfigNotNavigator>() {
    private val settings = MutableLiveData<List<NotificationSettingView>>()
    val notificationSettings: LiveData<List<NotificationSettingView>> = settings
    private val messages = MutableLiveData<Event<String>>()
    val messageEvents: LiveData<Event<String>> = messages
    private var userCode = ""

    fun loadUserCode() {
        userCode = config.getUserCode()
    }

    fun loadSettings() {
        showLoading(true)
        viewModelScope.launch {
            runCatching { api.notificationSettings(userCode) }
                .onSuccess { settings.value = it }
                .onFailure { messages.value = Event("No se pudo cargar la configuración") }
            showLoading(false)
        }
    }

    /** Saves [state] for notifications of [type]; [done] runs once it is stored. */
    fun saveSetting(type: String, state: String, done: (() -> Unit)?) {
        val setting = settings.value?.find { it.type == type } ?: return
        viewModelScope.launch {
            runCatching { api.saveNotificationSetting(setting.id, state) }
                .onSuccess {
                    settings.value = settings.value?.map { if (it.type == type) it.copy(state = state) else it }
                    messages.value = Event(if (state == "1") "Notificaciones activadas: ${setting.name}" else "Notificaciones desactivadas: ${setting.name}")
                    done?.invoke()
                }
                .onFailure { messages.value = Event("No se pudo guardar la configuración") }
        }
    }
}
