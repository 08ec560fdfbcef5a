package observers

import androidx.lifecycle.Observer

/** Hands each value of a LiveData to [function]; [id] tells the screen's observers apart. */
class LiveDataObserverAdapter<T>(private val function: (T) -> Unit, val id: Int) : Observer<T> {
    override fun onChanged(value: T) = function(value)
}
