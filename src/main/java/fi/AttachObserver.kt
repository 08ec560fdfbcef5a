package fi

import pe.com.priririo.cubicol.features.ui.publish.PublishFragment
import vb.StreamResponse

/** An attachment's content arrived: the wall copies and opens it (once). */
class AttachObserver(private val fragment: PublishFragment) : (StreamResponse?) -> Unit {
    override fun invoke(stream: StreamResponse?) {
        stream ?: return
        fragment.myViewModel.attachLiveData.value = null
        fragment.onAttachDownload(stream)
    }
}
