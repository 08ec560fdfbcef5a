package confignot

/** What the notification settings' list asks of its screen. */
interface ConfigNotNavigator {
    fun setNotificationState(type: String, state: String)
}
