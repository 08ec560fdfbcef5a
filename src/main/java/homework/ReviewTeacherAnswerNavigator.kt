package homework

import pe.com.priririo.cubicol.model.AttachRequestView

/** What the teacher-answer screen does for its ViewModel and adapter. */
interface ReviewTeacherAnswerNavigator {
    fun onAttachSelected(item: AttachRequestView)
}
