package pe.com.priririo.cubicol.domain.usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base of the use cases: [run] does the work (a call to the school's server, a stored value) off the
 * main thread; invoke hands its result, or what went wrong, back to the caller on the scope's thread.
 */
abstract class UseCase<out T, in Params> {
    abstract suspend fun run(params: Params): T

    operator fun invoke(scope: CoroutineScope, params: Params, onResult: (Result<T>) -> Unit = {}) {
        scope.launch {
            val result = withContext(Dispatchers.IO) { runCatching { run(params) } }
            onResult(result)
        }
    }
}
