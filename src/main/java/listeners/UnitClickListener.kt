package listeners

import pe.com.priririo.cubicol.model.UnitView

/** A unit picked in the unit list, with its position in the list. */
interface UnitClickListener {
    fun onUnitClick(unit: UnitView, position: Int)
}
