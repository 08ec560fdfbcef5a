package pe.com.priririo.cubicol.features.ui.publish

import android.webkit.MimeTypeMap
import pe.com.priririo.cubicol.model.AttachFilesView

/** An attachment tapped on the wall: the wall fetches it, then copies and opens it in a viewer. */
class AttachClickListener(private val fragment: PublishFragment) : (AttachFilesView?) -> Unit {
    override fun invoke(file: AttachFilesView?) {
        file ?: return
        val viewModel = fragment.myViewModel
        fragment.attachFilesView = file
        fragment.downloadFileName = file.name
        fragment.downloadUrl = viewModel.appConfig.getBaseUrl() + "files/" + file.name
        fragment.mimeFilter = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.name.substringAfterLast('.', "").lowercase()) ?: "*/*"
        viewModel.downloadAttach(file)
    }
}
