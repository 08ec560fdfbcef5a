package pe.com.priririo.cubicol.model

/** A recorded class. */
data class ClassroomRecordView(
    val title: String? = null,
    val date: String? = null,
    val url: String? = null
)
