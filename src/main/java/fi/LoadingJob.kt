package fi

import kotlinx.coroutines.CoroutineScope
import pe.com.priririo.cubicol.features.ui.publish.PublishFragment
import kotlin.coroutines.Continuation

/** While the wall is started, its spinner under the list follows the ViewModel's loadingBG. */
class LoadingJob(private val fragment: PublishFragment, private val completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.myViewModel.loadingBG.collect { fragment.setIncludeVisible(it) }
    }
}
