package pe.com.priririo.cubicol.features.ui.publish

import pe.com.priririo.cubicol.model.PublishView

/** The wall's first page arrived: the wall shows it, unless the screen was handed its posts (a calendar day's). */
class ResponseObserver(private val fragment: PublishFragment) : (List<PublishView>?) -> Unit {
    override fun invoke(list: List<PublishView>?) {
        if (list == null || fragment.arguments?.containsKey("PUBLISH_BUNDLE") == true) return
        fragment.myViewModel.publishLiveData.value = list
        fragment.myViewModel.shouldShowEmptyView(list.isEmpty())
    }
}
