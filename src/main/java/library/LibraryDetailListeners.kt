/*
 * Click listeners, observers and a download receiver for the book detail screen, all reading and
 * writing LibraryDetailFragment's state. The two listener classes pick their action from an
 * integer kind. showBook walks the book list from the arguments using the ViewModel's currentIndex
 * and rewrites the fragment's book fields. DownloadCompleteReceiver reacts once to the fragment's
 * download ID, guarded by the shared AtomicBoolean. It then colours the check mark and hands the
 * downloaded file to the screen.
 */
package library

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.buffer
import okio.source
import pe.com.priririo.cubicol.features.ui.virtual_library.LibraryDetailFragment
import pe.com.priririo.cubicol.model.LibraryPublishesView
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/** Back from a book: the library. */
class BackPressedCallback(private val fragment: LibraryDetailFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // When navController is null, back does nothing.
        fragment.navController?.popBackStack()
    }
}

/** 0 the book's resource (its first file), 1 the previous book, 2 download the book's file. */
class ButtonClickListener(private val fragment: LibraryDetailFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // With no attachments the link is null, and openLink shows a toast.
            0 -> openLink(fragment, fragment.attachList.firstOrNull()?.routeFile)
            // Steps back one place in the book list.
            1 -> showBook(fragment, -1)
            else -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
                    fragment.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The download does not start here; it waits for the permission result.
                fragment.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 777)
            } else fragment.startDownload()
        }
    }
}

/** 0 the next book, 1 read the book (its link). */
class ButtonTapListener(private val fragment: LibraryDetailFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Kind 0 steps forward one book; any other kind opens bookLink.
        if (kind == 0) showBook(fragment, 1) else openLink(fragment, fragment.bookLink)
    }
}

/**
 * Returning the toast's result ends the function early on an empty link.
 */
private fun openLink(fragment: LibraryDetailFragment, link: String?) {
    if (link.isNullOrEmpty()) return fragment.showToast("Este libro no tiene un enlace")
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
    // The link only opens when some installed app handles it; otherwise a toast explains why.
    if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) fragment.startActivity(intent)
    else fragment.showToast("No hay una aplicación para abrir el enlace")
}

/** Shows the book [step] places away in the list the book was opened from. */
private fun showBook(fragment: LibraryDetailFragment, step: Int) {
    val args = fragment.requireArguments()
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    val list = args.get("listBookBundle") as? List<LibraryPublishesView> ?: return
    val viewModel = fragment.myViewModel
    @Suppress("DEPRECATION")
    if (viewModel.currentIndex < 0) viewModel.currentIndex = list.indexOf(args.getParcelable<LibraryPublishesView>("BookBundle"))
    val index = viewModel.currentIndex + step
    // With 3 books and currentIndex 2, step 1 gives index 3, which is out of range: the toast says
    // "Es el último libro" and currentIndex stays 2.
    if (index !in list.indices) return fragment.showToast(if (step < 0) "Es el primer libro" else "Es el último libro")
    viewModel.currentIndex = index
    val book = list[index]
    fragment.typeBook = book.typeBook
    fragment.bookLink = book.bookLink
    fragment.attachList.clear()
    book.attach?.let { fragment.attachList.addAll(it) }
    // Size and MIME type come from the second attachment, index 1; with fewer than two attachments
    // the previous values stay.
    book.attach?.getOrNull(1)?.let {
        fragment.fileSize = it.bytes ?: "0"
        fragment.mimeType = it.typeFile ?: ""
    }
    fragment.onBookLoaded(book, list)
    // A null sameBooks list is passed as an empty list.
    viewModel.loadSameBooks(book.sameBooks ?: arrayListOf())
}

/**
 * The book's file has downloaded: the check mark turns on, the book shows again, the download is
 * remembered and the file (written in the app's external files) is handed to the screen, which
 * keeps it among the app's files and opens it.
 */
class DownloadCompleteReceiver(private val fragment: LibraryDetailFragment, private val active: AtomicBoolean) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Ignores broadcasts for other downloads (a missing ID reads as -1) and any broadcast
        // after the first one handled.
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != fragment.downloadId || !active.get()) return
        // Cleared before unregistering, so a second broadcast cannot get past the check above.
        active.set(false)
        context.unregisterReceiver(this)
        // The receiver is unregistered even after the fragment is detached, but then no views are
        // touched.
        if (!fragment.isAdded) return
        val done = ContextCompat.getColor(context, android.R.color.holo_green_dark)
        // The AND keeps the colour's RGB and caps its alpha at 0x43, so an opaque colour becomes
        // about 26% opaque for the circle.
        fragment.circleAlphaPath.fillColor = done and 0x43FFFFFF
        fragment.check1Path.fillColor = done
        fragment.check2Path.fillColor = done
        // State 3 shows the book again, as ViewStateObserver describes.
        fragment.setViewState(3)
        val file = File(context.getExternalFilesDir(""), fragment.fileName)
        // When the file is missing, a toast is shown and the download is not remembered.
        if (!file.isFile) return fragment.showToast("No se encontró el archivo descargado")
        fragment.myViewModel.rememberDownload(fragment.fileName, fragment.viewDataBinding.title)
        // Streams the file as a ResponseBody with its real length; a MIME type that cannot be
        // parsed gives a null media type.
        fragment.onDownLoadFileIsFinish(file.source().buffer().asResponseBody(fragment.mimeType.toMediaTypeOrNull(), file.length()))
    }
}

/** Shows the text under the book. */
class SameBooksObserver(private val fragment: LibraryDetailFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        // Replaces whatever text was shown before.
        fragment.viewDataBinding.tvSameBooks.text = text
    }
}

/** Shows the screen's state (0 syncing, 1 downloading, 3 the book). */
class ViewStateObserver(private val fragment: LibraryDetailFragment) : (Int) -> Unit {
    /**
     * Passes the state straight to the fragment.
     */
    override fun invoke(state: Int) = fragment.setViewState(state)
}
