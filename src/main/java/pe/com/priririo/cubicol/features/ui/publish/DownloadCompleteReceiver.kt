package pe.com.priririo.cubicol.features.ui.publish

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.util.concurrent.atomic.AtomicBoolean

/** The wall's download finished: the first notice hides the spinner, opens the file and stops listening. */
class DownloadCompleteReceiver(private val fragment: PublishFragment, private val firstTime: AtomicBoolean) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        if (id != fragment.downloadId || !firstTime.get()) return
        firstTime.set(false)
        context.unregisterReceiver(this)
        fragment.myViewModel.showLoading(false)
        if (fragment.isAdded) fragment.openFileWithViewer()
    }
}
