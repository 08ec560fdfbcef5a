package app.adapters

import pe.com.priririo.cubicol.model.RightUserMenuView

/** Hands a sub-menu row tap (position, item) on to [callback] as the item alone. */
class SubMenuClickWrapper(private val callback: SubMenuCallback) : (Int, RightUserMenuView) -> Unit {
    override fun invoke(position: Int, subItem: RightUserMenuView) = callback.onItemClick(subItem)
}
