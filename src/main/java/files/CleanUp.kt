package files

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/** Deletes the local copy [path] of a picked file (off the main thread); an empty path is ignored. */
fun cleanUpFile(scope: CoroutineScope, path: String) {
    if (path.isEmpty()) return
    scope.launch(Dispatchers.IO) { File(path).delete() }
}
