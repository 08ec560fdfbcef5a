package courier

/** What CourierReadViewModel asks of the read screen. */
interface CourierReadNavigator {
    fun showMessage(message: String)
    fun showReplyMenu()
    fun onMoveDone(message: String)
}
