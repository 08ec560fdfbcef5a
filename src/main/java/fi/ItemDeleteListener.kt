package fi

import pe.com.priririo.cubicol.features.ui.publish.PublishFragment

/** A link tapped in a post's text: it opens outside the app. */
class ItemDeleteListener(private val fragment: PublishFragment) : (String?) -> Unit {
    override fun invoke(url: String?) {
        if (!url.isNullOrEmpty()) fragment.openUrl(url)
    }
}
