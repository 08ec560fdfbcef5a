package pe.com.priririo.cubicol.model

/** An entry of the user menu, with its sub-entries. */
data class RightUserMenuView(
    val id: String? = null,
    val title: String? = null,
    val secBg: String = "#F2A900",
    var isExpanded: Boolean = false,
    val subMenu: List<RightUserMenuView>? = null
)
