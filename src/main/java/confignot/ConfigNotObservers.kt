package confignot

import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import databinding.ItemConfigNotBinding
import pe.com.priririo.cubicol.features.ui.config_not.ConfigNotFragment
import pe.cubicol.android.nsfatima.R

/** The settings arrive: one row per notification type, its switch on or off; a toggle saves it. */
class ConfigNotStateObserver(private val fragment: ConfigNotFragment) : (List<NotificationSettingView>) -> Unit {
    override fun invoke(settings: List<NotificationSettingView>) {
        val list = fragment.viewDataBinding.settingsList
        list.removeAllViews()
        val inflater = LayoutInflater.from(list.context)
        settings.forEach { setting ->
            val row = DataBindingUtil.inflate<ItemConfigNotBinding>(inflater, R.layout.item_config_not, list, false)
            row.title.text = setting.name ?: setting.type
            row.switchState.isChecked = setting.state == "1"
            row.switchState.setOnCheckedChangeListener { _, checked ->
                fragment.setNotificationState(setting.type, if (checked) "1" else "0")
            }
            list.addView(row.root)
        }
    }
}

/** A message of the settings ViewModel is shown as a toast. */
class ConfigNotMessageObserver(private val fragment: ConfigNotFragment) : (String) -> Unit {
    override fun invoke(message: String) = fragment.showToast(message)
}

/** Back from the notification settings: to the previous screen. */
class ConfigNotBackCallback(private val fragment: ConfigNotFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (!fragment.navController.popBackStack()) {
            isEnabled = false
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
