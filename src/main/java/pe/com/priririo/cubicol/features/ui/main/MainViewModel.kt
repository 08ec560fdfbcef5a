package pe.com.priririo.cubicol.features.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import config.AppConfig
import kotlinx.coroutines.launch
import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.features.base.BaseViewModel
import pe.com.priririo.cubicol.model.LoginSonView
import pe.com.priririo.cubicol.model.MenuOptionView
import pe.com.priririo.cubicol.model.RightUserMenuView

/** The main screen's state: the session it shows, the user menu, a family's children and the courier folders. */
class MainViewModel(val appConfig: AppConfig, private val api: SchoolApi) : BaseViewModel<Any>() {
    val menu = MutableLiveData<List<RightUserMenuView>>()
    val children = MutableLiveData<List<LoginSonView>>()
    val folders = MutableLiveData<List<MenuOptionView>>()

    /** The drawers' contents, from the school's server. */
    fun loadMenus() {
        viewModelScope.launch {
            try {
                menu.value = api.menus(appConfig.getUserType())
                if (appConfig.getUserType().equals("FAM", true)) children.value = api.children(appConfig.getUserCode())
                folders.value = api.courierFolders()
            } catch (e: Exception) {
                showErrorCause(true)
            }
        }
    }

    /** The child the family follows now: the screens read its code. */
    fun selectChild(son: LoginSonView) {
        appConfig.put("childCode", son.code)
        appConfig.put("studentCode", son.code)
        appConfig.saveSession(mapOf("studentName" to son.name, "grade" to son.grade, "section" to son.section))
    }
}
