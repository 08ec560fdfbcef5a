package pe.com.priririo.cubicol.features.ui.publish

/** A link of the wall (in a post's text or an online class's): it opens outside the app. */
class OpenUrlListener(private val fragment: PublishFragment) : (String?) -> Unit {
    override fun invoke(url: String?) {
        if (!url.isNullOrEmpty()) fragment.openUrl(url)
    }
}
