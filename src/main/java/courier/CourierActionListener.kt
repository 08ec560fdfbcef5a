package courier

import pe.com.priririo.cubicol.model.CourierContactsView

/** The compose screen's answers to its lists: a contact picked, a file taken off. */
interface CourierActionListener {
    fun onContactSelected(contact: CourierContactsView)
    fun onAttachmentRemoved(path: String?, fileSize: String?, name: String, adapterPosition: Int)
}
