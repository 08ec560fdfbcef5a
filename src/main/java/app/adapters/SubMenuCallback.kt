package app.adapters

import pe.com.priririo.cubicol.model.RightUserMenuView

/** A tap on a sub-menu row of the user menu. */
interface SubMenuCallback {
    fun onItemClick(subItem: RightUserMenuView)
}
