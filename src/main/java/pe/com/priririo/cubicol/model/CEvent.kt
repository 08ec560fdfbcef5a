package pe.com.priririo.cubicol.model

/** A calendar date with its activities. */
data class CEvent(
    val date: String = "",
    val act: List<MyActivityView> = emptyList()
)
