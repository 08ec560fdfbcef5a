package pe.com.priririo.cubicol.features.ui.publish

import pe.com.priririo.cubicol.model.PublishView

/** A reload or a longer page arrived: it replaces the posts shown and ends the pull to refresh. */
class ListObserver(private val fragment: PublishFragment) : (List<PublishView>?) -> Unit {
    override fun invoke(list: List<PublishView>?) {
        list ?: return
        fragment.myViewModel.publishLiveData.value = list
        fragment.myViewModel.setRefreshing(false)
        fragment.myViewModel.shouldShowEmptyView(list.isEmpty())
        fragment.viewDataBinding.swipeRefresh.isRefreshing = false
    }
}
