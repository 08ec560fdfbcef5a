package pe.com.priririo.cubicol.features.ui.publish

import okhttp3.ResponseBody

/** An attachment's content arrived: the wall copies and opens it (once). */
class AttachObserver(private val fragment: PublishFragment) : (ResponseBody?) -> Unit {
    override fun invoke(stream: ResponseBody?) {
        stream ?: return
        fragment.myViewModel.attachLiveData.value = null
        fragment.onAttachDownload(stream)
    }
}
