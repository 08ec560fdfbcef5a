package exam

import pe.com.priririo.cubicol.features.base.BaseViewModel

/** Taking an exam: the page itself does the work; the screen shows its loading state. */
class StartExamViewModel : BaseViewModel<Any>()
