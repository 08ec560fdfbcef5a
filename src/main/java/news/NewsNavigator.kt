package news

import pe.com.priririo.cubicol.model.PushData

/** The notifications screen, as its ViewModel and adapter see it. */
interface NewsNavigator {
    fun onPushSelected(push: PushData)
}
