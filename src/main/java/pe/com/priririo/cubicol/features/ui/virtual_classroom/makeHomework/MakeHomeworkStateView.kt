package pe.com.priririo.cubicol.features.ui.virtual_classroom.makeHomework

/** Where sending a homework stands. */
enum class MakeHomeworkStateView { IDLE, SENDING, PUBLISHED, ERROR }
