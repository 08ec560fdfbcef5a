package pe.com.priririo.cubicol.features.ui.publish

import kotlinx.coroutines.CoroutineScope

/** While the wall is started, its spinner under the list follows the ViewModel's loadingBG. */
class LoadingJob(private val fragment: PublishFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.myViewModel.loadingBG.collect { fragment.setIncludeVisible(it) }
    }
}
