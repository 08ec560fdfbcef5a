package app.adapters

import android.view.View
import pe.com.priririo.cubicol.model.AttachFilesView

/** A tap that downloads a publication's file: AttachFilesAdapter.onClickDownload. */
class AttachFilesDownloadListener(private val adapter: AttachFilesAdapter, private val item: AttachFilesView) :
    View.OnClickListener {

    override fun onClick(v: View?) = adapter.onClickDownload(item)
}
