package pe.com.priririo.cubicol.features.ui.publish

/** The wall's list was replaced (its former size is given): a next page may be asked for again. */
class ListReplacedListener(private val fragment: PublishFragment) : (Int) -> Unit {
    override fun invoke(formerSize: Int) {
        fragment.pendingFlag = false
    }
}
