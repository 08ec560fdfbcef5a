package login

/** A message the login screen shows as a toast. */
data class ToastMessage(val message: String?)
