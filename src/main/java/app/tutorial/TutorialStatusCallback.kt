package app.tutorial

import android.util.Log

/** The tutorial's "logged" flag was stored (or could not be): a failure is logged, the app goes on. */
object TutorialStatusCallback : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        result.onFailure { Log.e("Tutorial", "No se guardó el estado del tutorial", it) }
    }
}
