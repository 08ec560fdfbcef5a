package pe.com.priririo.cubicol.model

import java.io.Serializable

/** A period of the school year, with its units. */
data class PeriodView(
    val name: String? = null,
    val periodNum: String? = null,
    val romanNumber: String? = null,
    val numberLetter: String? = null,
    val dateIniParser: String? = null,
    val dateFinParser: String? = null,
    val isActualPeriod: Boolean = false,
    val isSelected: Boolean = false,
    val colorPL: String = "#1B3F8B",
    val units: List<UnitView>? = null,
    val courses: List<UnitView> = emptyList()
) : Serializable
