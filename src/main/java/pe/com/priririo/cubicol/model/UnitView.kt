package pe.com.priririo.cubicol.model

import java.io.Serializable

/** A unit of a period. Its text is its id: the course detail uses the spinner item's text as the unit key. */
data class UnitView(
    val id: String? = null,
    val name: String? = null,
    var isSelected: Boolean = false,
    var isActualUnit: Boolean = false,
    val textSColor: String = "#212121",
    val bgSColor: String = "#FFFFFF"
) : Serializable {
    override fun toString(): String = id ?: ""
}
