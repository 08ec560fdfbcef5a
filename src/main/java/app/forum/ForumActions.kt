/*
 * Callbacks the forum screen implements; the view model calls them through navigator with ?., so
 * they are skipped while no navigator is set.
 */
package app.forum

import okhttp3.ResponseBody
import pe.com.priririo.cubicol.model.AttachRequestView
import pe.com.priririo.cubicol.model.ForumCommentView

/** What ShowCommentsViewModel and its lists ask of the forum dialog. */
interface ForumActions {
    fun showMessage(message: String?)
    /**
     * addComment passes a null position; a reply passes the one it was given.
     */
    fun onCommentAdded(message: String?, comment: ForumCommentView, position: Int?)
    fun onReplyClicked(position: Int, comment: ForumCommentView)
    fun showPreview(file: String?)
    fun onDownloadClicked(attachRequest: AttachRequestView)
    fun onAttachmentRemoved(attachRequest: AttachRequestView, position: Int)
    fun saveDownloadedFile(responseBody: ResponseBody)
}
