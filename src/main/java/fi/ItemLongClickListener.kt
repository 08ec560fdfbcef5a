package fi

import pe.com.priririo.cubicol.features.ui.publish.PublishFragment

/** An online class of the wall: its link opens outside the app. */
class ItemLongClickListener(private val fragment: PublishFragment) : (String?) -> Unit {
    override fun invoke(url: String?) {
        if (!url.isNullOrEmpty()) fragment.openUrl(url)
    }
}
