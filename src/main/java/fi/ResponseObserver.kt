package fi

import pe.com.priririo.cubicol.features.ui.publish.PublishFragment
import pe.com.priririo.cubicol.model.PublishView

/** The wall's first page arrived: the wall shows it. */
class ResponseObserver(private val fragment: PublishFragment) : (List<PublishView>?) -> Unit {
    override fun invoke(list: List<PublishView>?) {
        list ?: return
        fragment.myViewModel.publishLiveData.value = list
        fragment.myViewModel.shouldShowEmptyView(list.isEmpty())
    }
}
