package pe.com.priririo.cubicol.features.ui.fileExplorer

import androidx.core.os.bundleOf
import app.adapters.FileListAdapter
import config.AppConfig
import org.koin.android.ext.android.get
import pe.cubicol.android.nsfatima.R
import java.io.File

/** The rows of the file list (the adapter is built on a mutable list). */
@Suppress("UNCHECKED_CAST")
val FileListAdapter.files: MutableList<File>
    get() = list as MutableList<File>

/** Opens the school's web site in the app's browser, to get more files. */
fun navigateToWeb(fragment: FileExplorerFragment) {
    val session = fragment.get<AppConfig>()
    val site = session.getDomain().ifEmpty { session.getBaseUrl() }
    fragment.navController.navigate(R.id.webViewFragment, bundleOf("urlInterest" to site))
}

/** Opens the student's enrollment page. */
fun enrollmentSetting(fragment: FileExplorerFragment) {
    val page = fragment.get<AppConfig>().getEnrollmentUrl()
    fragment.navController.navigate(R.id.enrollmentStudentFragment, bundleOf("KEY_BUNDLE_ID_WEB" to page))
}
