package pi

import androidx.lifecycle.Observer

/** Hands each value of a LiveData to [target]; [kind] says which of the screen's views it feeds. */
class LiveDataObserver<T>(private val target: (T) -> Unit, val kind: Int) : Observer<T> {
    override fun onChanged(value: T) = target(value)
}
