/*
 * Callbacks from ComposeReplyViewModel to the compose screen, added to those of
 * CourierActionListener.
 */
package courier

/** What ComposeReplyViewModel asks of the compose screen. */
interface ComposeReplyNavigator : CourierActionListener {
    fun showMessage(message: String?)
    fun onDraftSaved(idPub: String?)
    fun navigateToCourierList()
    fun onMessageSent()
    /**
     * fileSize is the server's size parsed as an integer, or 0 when it is missing.
     */
    fun onFileAttached(path: String, publicationId: String?, fileSize: Int, name: String, type: String)
    fun onAttachmentDeleted()
    fun navigateBack()
}
