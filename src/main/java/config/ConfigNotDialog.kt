/*
 * Builds the notification settings dialog in code: a column of checkboxes rebuilt on each settings
 * emission, and a save button. Toggles only edit configNotifications, a local copy. Nothing is
 * stored until save, when ConfigNotSaver calls saveSetting once per entry. loadUserCode has to run
 * before loadSettings, because the request uses the code it reads.
 */
package config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import confignot.ConfigNotViewModel
import confignot.NotificationSettingView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The notification settings as a dialog: one check per type of notification; "Guardar" stores the
 * states checked ([configNotifications]) and closes.
 */
class ConfigNotDialog : DialogFragment() {
    private val settingsViewModel: ConfigNotViewModel by viewModel()
    /**
     * The saver is created on the first save.
     */
    val saver by lazy { ConfigNotSaver(settingsViewModel) }
    var configNotifications: List<NotificationSettingView> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 48, 48, 48) }
        val checks = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        root.addView(checks)
        root.addView(Button(requireContext()).apply {
            text = "Guardar"
            setOnClickListener {
                // Passing a null type and state saves every entry, not only the changed ones. The
                // dialog closes without waiting for the saves to finish.
                saver.saveConfigNotification(null, null, configNotifications)
                dismiss()
            }
        })
        // Each emission replaces configNotifications, which drops any unsaved toggles, and
        // rebuilds every checkbox.
        settingsViewModel.notificationSettings.observe(this) { list ->
            configNotifications = list
            checks.removeAllViews()
            list.forEach { setting ->
                checks.addView(CheckBox(requireContext()).apply {
                    text = setting.name ?: setting.type
                    // Only "1" shows as checked; any other value shows as unchecked.
                    isChecked = setting.state == "1"
                    setOnCheckedChangeListener { _, on ->
                        configNotifications = configNotifications.map {
                            // Only the matching type gets a new state; for example, unchecking
                            // type "x" sets its state to "0" and leaves the others unchanged.
                            if (it.type == setting.type) it.copy(state = if (on) "1" else "0") else it
                        }
                    }
                })
            }
        }
        settingsViewModel.loadUserCode()
        settingsViewModel.loadSettings()
        return root
    }
}

/** Stores the states of the dialog's settings through the settings screen's ViewModel. */
class ConfigNotSaver(private val settings: ConfigNotViewModel) {
    /** Saves [states] (or only the one of [type], set to [state], when both are given). */
    fun saveConfigNotification(type: String?, state: String?, states: List<NotificationSettingView>) {
        // Only when both type and state are given is that single type saved; otherwise the whole
        // list is saved. saveSetting skips any type that is not in the loaded settings.
        if (type != null && state != null) settings.saveSetting(type, state, null)
        else states.forEach { settings.saveSetting(it.type, it.state, null) }
    }
}
