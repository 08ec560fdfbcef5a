package pe.com.priririo.cubicol.features.ui.publish

import androidx.core.os.bundleOf
import preview.PreviewDialogFragment

/** The preview of an attachment: its address on the school server shows in the preview dialog. */
class FilePreviewListener(private val fragment: PublishFragment) : (String?) -> Unit {
    override fun invoke(preview: String?) {
        if (preview.isNullOrEmpty()) return
        val url = if (preview.contains("://")) preview
        else fragment.myViewModel.appConfig.getBaseUrl() + "files/" + preview.substringAfterLast('/')
        PreviewDialogFragment().apply { arguments = bundleOf("URL_PREVIEW_KEY" to url) }
            .show(fragment.childFragmentManager, "preview")
    }
}
