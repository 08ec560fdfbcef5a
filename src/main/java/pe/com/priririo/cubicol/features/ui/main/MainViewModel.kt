package pe.com.priririo.cubicol.features.ui.main

import config.AppConfig
import pe.com.priririo.cubicol.features.base.BaseViewModel

/** The main screen's state: the session it shows. */
class MainViewModel(val appConfig: AppConfig) : BaseViewModel<Any>()
