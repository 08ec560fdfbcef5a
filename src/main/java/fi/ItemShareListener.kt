package fi

import pe.com.priririo.cubicol.features.ui.publish.PublishFragment

/** The wall's list was replaced (its former size is given): a next page may be asked for again. */
class ItemShareListener(private val fragment: PublishFragment) : (Int) -> Unit {
    override fun invoke(formerSize: Int) {
        fragment.pendingFlag = false
    }
}
