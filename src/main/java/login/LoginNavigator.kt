package login

/** What the login screen does for its ViewModel. */
interface LoginNavigator {
    fun onLoginSuccess()
    fun showMessage(message: String)
    fun setLoading(show: Boolean)
}
