package homework

import pe.com.priririo.cubicol.model.AnswerTeacherView
import pe.com.priririo.cubicol.model.AttachFilesView

/** What the homework review screen does for its ViewModel and adapters. */
interface ReviewHomeworkNavigator {
    fun openTeacherAnswer(item: AnswerTeacherView)
    fun onAttachSelected(attach: AttachFilesView)
    fun showError(error: String)
    fun sendAttachments()
    fun showPreviewDialog(url: String?)
}
