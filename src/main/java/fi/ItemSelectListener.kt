package fi

import pe.com.priririo.cubicol.features.ui.publish.PublishFragment

/** The preview of an attachment: its address on the school server opens outside the app. */
class ItemSelectListener(private val fragment: PublishFragment) : (String?) -> Unit {
    override fun invoke(preview: String?) {
        if (preview.isNullOrEmpty()) return
        val url = if (preview.contains("://")) preview
        else fragment.myViewModel.appConfig.getBaseUrl() + "files/" + preview.substringAfterLast('/')
        fragment.openUrl(url)
    }
}
