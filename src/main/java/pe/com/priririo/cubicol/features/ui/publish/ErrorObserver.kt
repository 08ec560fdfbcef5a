package pe.com.priririo.cubicol.features.ui.publish

/** A load failed: the wall says so and ends the pull to refresh. */
class ErrorObserver(private val fragment: PublishFragment) : (String?) -> Unit {
    override fun invoke(message: String?) {
        message ?: return
        fragment.myViewModel.setRefreshing(false)
        fragment.myViewModel.showErrorCause(true)
        fragment.viewDataBinding.swipeRefresh.isRefreshing = false
        fragment.pendingFlag = false
        fragment.showToast(message)
    }
}
