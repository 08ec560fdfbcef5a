package observers

import androidx.lifecycle.Observer

/** Hands each value of a LiveData to [onChanged]; [id] tells the screen's observers apart. */
class LiveDataObserverAdapter<T>(private val onChanged: (T) -> Unit, val id: Int) : Observer<T> {
    override fun onChanged(value: T) = onChanged.invoke(value)
}
