package pe.com.priririo.cubicol.model

/** A folder of the courier menu (0 all, 1 inbox, 2 sent, 3 drafts, other trash). */
data class MenuOptionView(
    val id: Int = 0,
    val title: String? = null,
    val secBG: String = "#F2A900",
    var isSelected: Boolean = false
)
