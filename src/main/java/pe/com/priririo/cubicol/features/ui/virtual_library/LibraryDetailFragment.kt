/*
 * Shows one library book's details and lets the user download and open its second attachment.
 * onCreate points the view model's navigator at this fragment. onFragmentViewReady then reads the
 * book from the arguments, fills the binding, copies attachment index 1 into the file fields, and
 * wires listeners and observers. startDownload queues that file with DownloadManager.
 * onDownLoadFileIsFinish writes a response body into the app files directory under fileName, and
 * openFileWithViewer opens it from filesDirPath plus fileName. onFragmentViewReady must run before
 * a viewer is opened, because it sets filesDirPath.
 */
package pe.com.priririo.cubicol.features.ui.virtual_library

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.getViewModel

import com.devs.vectorchildfinder.VectorChildFinder
import com.devs.vectorchildfinder.VectorDrawableCompat

import pe.cubicol.android.nsfatima.R
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.model.AttachFilesView
import pe.com.priririo.cubicol.model.LibraryPublishesView

import pe.com.priririo.cubicol.features.base.NavigatorBinder
import pe.com.priririo.cubicol.features.base.NavigatorHolder

import observers.LiveDataObserverAdapter

import library.BackPressedCallback
import library.ButtonClickListener
import library.ButtonTapListener
import library.DownloadCompleteReceiver
import library.LibraryDetailNavigator
import library.LibraryDetailViewModel
import library.SameBooksObserver
import library.ViewStateObserver

import databinding.FragmentLibraryDetailBinding

import okhttp3.ResponseBody

/**
 * The view model's navigator is this fragment, so its calls to setViewState, onBookLoaded and
 * onDownLoadFileIsFinish run the overrides below.
 */
class LibraryDetailFragment : BaseFragment<FragmentLibraryDetailBinding, LibraryDetailViewModel>(),
    LibraryDetailNavigator, NavigatorHolder {

    /**
     * Set in onFragmentViewReady and null before then.
     */
    var navController: NavController? = null
    override fun getMyViewModel(): LibraryDetailViewModel = getViewModel()
    /**
     * Holds the id returned by enqueue; it stays 0 until startDownload queues a request.
     */
    var downloadId: Long = 0
    /**
     * Assigned only inside onDownLoadFileIsFinish, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myFile: File
    var attachCount: Int = 0

    /**
     * Looked up by name in ic_downloaded_book during onFragmentViewReady; like myFile, they throw
     * if read before that.
     */
    lateinit var circleAlphaPath: VectorDrawableCompat.VFullPath
    lateinit var check1Path: VectorDrawableCompat.VFullPath
    lateinit var check2Path: VectorDrawableCompat.VFullPath

    /**
     * Empty until onFragmentViewReady, when it becomes the absolute path of the activity's
     * filesDir.
     */
    var filesDirPath: String = ""
    var fileRoute: String = ""
    var photoUrl: String? = ""
    /**
     * Always reduced to a last path segment by baseFileName, and used as the download title, the
     * download destination name and the local file name.
     */
    var fileName: String = ""
    /**
     * Byte count as text; it is "0" when the attachment gives none, and it later sizes the copy
     * buffer.
     */
    var fileSize: String = ""
    var mimeType: String = ""
    var publishId: String = ""
    var attachment: String = ""

    /**
     * Gets the book's attachments appended in onFragmentViewReady.
     */
    val attachList = ArrayList<AttachFilesView>()
    var typeBook: String? = ""
    var bookLink: String? = ""

    override fun getBindingVariable(): Int
        = 70

    override fun getLayoutId(): Int
        = R.layout.fragment_library_detail

    companion object {
        /**
         * Matches the branch of setViewState that shows linearSyncScreen and hides the other two
         * views.
         */
        const val DEFAULT_STATE = 0

        // Opens the saved file with an installed app that can show its type.
        @JvmStatic
        fun openFileWithViewer(fragment: LibraryDetailFragment) {
            val packageManager = fragment.requireActivity().packageManager
            val path = fragment.filesDirPath + "/" + fragment.fileName

            val intent = Intent(Intent.ACTION_VIEW)
            intent.type = fragment.mimeType

            // Checks that some activity handles ACTION_VIEW for this MIME type before building the
            // real intent; if none does, only a toast is shown.
            val list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

            if (list.isNotEmpty()) {
                val newIntent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    var uri: Uri = Uri.parse(path)
                    // Both branches turn the path into a content URI. Only this branch catches a
                    // failure, keeping the plain parsed path URI; the other lets the exception
                    // escape.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val file = File(uri.path)
                        try {
                            // getUriForFile throws IllegalArgumentException when the file lies
                            // outside the provider's configured roots, or when the authority
                            // matches no declared provider.
                            uri = FileProvider.getUriForFile(fragment.requireContext(), "pe.cubicol.android.nsfatima.fileprovider", file)
                        } catch (e: Exception) {
                            println("### ERROR, EL ERROR ES : ${e.message}")
                        }
                        println("## EL NEW URI ES: ${uri.path}")
                    } else {
                        val file = File(uri.path)
                        uri = FileProvider.getUriForFile(fragment.requireContext(), "pe.cubicol.android.nsfatima.fileprovider", file)
                    }
                    setDataAndType(uri, fragment.mimeType)
                    // NO_HISTORY keeps the viewer off the back stack, and the read grant lets it
                    // open the content URI.
                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                fragment.startActivity(newIntent)
            } else {
                fragment.showToast(fragment.getString(R.string.noVisorToFile))
            }
        }
    }

    /**
     * Refreshes the bound fields from the book and resets the view state. listOfType is only put
     * into the bundle and is not read back.
     */
    override fun onBookLoaded(book: LibraryPublishesView, listOfType: List<LibraryPublishesView>) {
        val args = bundleOf("BookBundle" to book, "listBookBundle" to listOfType)
        val data = args.getParcelable<LibraryPublishesView>("BookBundle")

        if (data != null) {
            println("## DATA NO ES NULL")
            photoUrl = data.albumUrlPhoto
            viewDataBinding.urlCover = data.albumUrlPhoto
            viewDataBinding.title = data.title
            viewDataBinding.resumen = data.text
            viewDataBinding.selectedType = data.subTypeDesc
            viewDataBinding.autores = data.author
            viewDataBinding.fecha = data.year
            viewDataBinding.estrellas = data.finalReviews

            val attach = data.attach
            // Index 1 is the file used, so at least two attachments are needed. With zero or one,
            // fileRoute and fileName keep their previous values.
            if (attach != null && attach.size > 1) {
                // Only the route and name are refreshed here. Size and MIME type are set by the
                // caller (showBook) from the same book; the other fields keep their earlier values.
                fileRoute = attach[1].routeFile ?: ""
                fileName = baseFileName(attach[1].name ?: "")
            }
        }

        // Runs even when data is null, so the sync screen is shown either way.
        myViewModel.navigator?.setViewState(DEFAULT_STATE)
    }

    /**
     * File(name).name keeps the last segment only, so "docs/a.pdf" gives "a.pdf". "." and ".."
     * become empty, and an empty name stays empty. This keeps the name from leaving the target
     * directory.
     */
    private fun baseFileName(name: String): String {
        val base = File(name).name
        return if (base == "." || base == "..") "" else base
    }

    /**
     * State 1 shows animationView during the download. The request saves into the app's external
     * files directory under fileName, allows Wi-Fi, mobile and metered networks, and notifies on
     * completion.
     */
    fun startDownload() {
        if (fileRoute.isNotEmpty()) {
            myViewModel.navigator?.setViewState(1)

            val request = DownloadManager.Request(Uri.parse(fileRoute))
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                .setTitle(fileName)
                .setDescription("Descargando..")
                .setDestinationInExternalFilesDir(requireContext(), "", fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setAllowedOverMetered(true)

            val downloadManager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadId = downloadManager.enqueue(request)

            // Each call registers a new DownloadCompleteReceiver for ACTION_DOWNLOAD_COMPLETE,
            // passing a fresh flag that starts as true.
            val isAlreadyReceiverActive = AtomicBoolean(true)
            requireContext().registerReceiver(DownloadCompleteReceiver(this, isAlreadyReceiverActive), IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        } else {
            // With no route, only a toast is shown and the view state is left as it is.
            showToast(getString(R.string.no_url_download))
        }
    }

    /**
     * The copy runs on the IO dispatcher. An existing file with the same name is overwritten,
     * because FileOutputStream truncates it.
     */
    override fun onDownLoadFileIsFinish(stream: ResponseBody) {
        lifecycleScope.launch(Dispatchers.IO) {
            myViewModel.showLoading(true)
            // This is the same directory that filesDirPath holds, so openFileWithViewer finds the
            // file by fileName.
            val fileDirOuterContent = requireActivity().filesDir.absolutePath
            val myDir = File(fileDirOuterContent)
            if (!myDir.exists()) {
                myDir.mkdir()
                Log.d("MYTAG", "Created a new directory for PDF")
            }

            val pdfName = fileName
            myFile = File(myDir.absolutePath, pdfName)

            var inputStream: InputStream? = null
            var fos: FileOutputStream? = null

            try {
                // The buffer length is the attachment's reported byte count, so "2048" gives a
                // 2048-byte buffer; a missing or bad count gives 4096 bytes.
                val fileReader = ByteArray(fileSize.toIntOrNull()?.takeIf { it > 0 } ?: 4096)
                inputStream = stream.byteStream()
                fos = FileOutputStream(myFile)

                var read: Int
                // read returns the count filled, or -1 at the end. Writing only read bytes keeps
                // stale buffer contents out: a 5000-byte body with a 2048-byte buffer writes 2048,
                // 2048, then 904.
                while (inputStream.read(fileReader).also { read = it } != -1) {
                    fos.write(fileReader, 0, read)
                }

                fos.flush()
            } catch (e: IOException) {
                // A copy that broke off is not kept; the streams are still closed below
                myFile.delete()
            } finally {
                // The viewer is opened only when an input stream was obtained and the copy is
                // whole. The input stream is closed before that.
                if (inputStream != null) {
                    inputStream.close()
                    myViewModel.showLoading(false)

                    // The viewer and the toast run on the main dispatcher. After an IOException
                    // the partial file was deleted, so exists() is false and the toast branch
                    // runs.
                    withContext(Dispatchers.Main) {
                        if (myFile.exists()) openFileWithViewer(this@LibraryDetailFragment)
                        else showToast("No se pudo descargar el archivo")
                    }
                }
                // It is null when the FileOutputStream constructor failed, and it is closed after
                // the viewer has been started.
                fos?.close()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the view exists, so the setViewState call in onFragmentViewReady reaches this
        // fragment.
        myViewModel.navigator = this

        // Seeds the view model's LiveData with the last file name and book title stored by the
        // repository.
        myViewModel.lastFileName.value = myViewModel.repository.getLibraryLastFile()
        myViewModel.lastBookTitle.value = myViewModel.repository.getLibraryLastBook()

        NavigatorBinder(this)
    }

    override fun onFragmentViewReady(view: View) {
        // Created only if missing, then stored in filesDirPath for openFileWithViewer.
        val dir = File(requireActivity().filesDir.absolutePath)
        if (!dir.exists()) {
            dir.mkdir()
        }
        filesDirPath = dir.absolutePath

        // The path names must exist in ic_downloaded_book, which is the drawable shown in
        // imageDownloadedBook.
        val vector = VectorChildFinder(requireContext(), R.drawable.ic_downloaded_book, viewDataBinding.imageDownloadedBook)
        circleAlphaPath = vector.findPathByName("circleAlpha")
        check1Path = vector.findPathByName("check1")
        check2Path = vector.findPathByName("check2")

        // This throws if the activity has no nav_host_fragment.
        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)

        val callback = BackPressedCallback(this)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        val args = arguments
        val data = args?.getParcelable<LibraryPublishesView>("BookBundle")
        // requireArguments throws when there are no arguments. A missing key gives null, and the
        // cast to a non-null list then throws.
        val args2 = requireArguments().get("listBookBundle") as MutableList<LibraryPublishesView>

        if (data != null) {
            typeBook = data.typeBook
            bookLink = data.bookLink

            println("### EL LIBRO ES: ${data.attach?.size}")

            println("## DATA NO ES NULL")
            photoUrl = data.albumUrlPhoto
            viewDataBinding.urlCover = data.albumUrlPhoto
            viewDataBinding.title = data.title
            viewDataBinding.resumen = data.text
            viewDataBinding.selectedType = data.subTypeDesc
            viewDataBinding.autores = data.author
            viewDataBinding.fecha = data.year
            viewDataBinding.estrellas = data.finalReviews

            data.attach?.let { attachments ->
                attachCount = attachments.size
                attachList.addAll(attachments)

                // Same index-1 rule as onBookLoaded, but here size, type, publish id and attach
                // are also copied. A missing byte count becomes "0", which later gives a 4096-byte
                // buffer.
                if (attachments.size > 1) {
                    fileRoute = attachments[1].routeFile ?: ""
                    fileName = baseFileName(attachments[1].name ?: "")
                    fileSize = attachments[1].bytes ?: "0"
                    mimeType = attachments[1].typeFile ?: ""
                    publishId = attachments[1].publishId ?: ""
                    attachment = attachments[1].attach ?: ""
                }
            }

            // A null list of related books is passed as an empty list.
            myViewModel.loadSameBooks(data.sameBooks ?: arrayListOf())
        }

        viewDataBinding.linearResource.setOnClickListener(ButtonClickListener(this, 0))
        viewDataBinding.linearRight.setOnClickListener(ButtonTapListener(this, 0))
        viewDataBinding.linearLeft.setOnClickListener(ButtonClickListener(this, 1))
        viewDataBinding.buttonRead.setOnClickListener(ButtonTapListener(this, 1))
        viewDataBinding.linearDownload.setOnClickListener(ButtonClickListener(this, 2))

        // Starts on the sync screen until an observer or a download changes the state.
        myViewModel.navigator?.setViewState(DEFAULT_STATE)

        myViewModel.sameBooksText.observe(viewLifecycleOwner, LiveDataObserverAdapter(SameBooksObserver(this), 3))
        myViewModel.viewState.observe(viewLifecycleOwner, LiveDataObserverAdapter(ViewStateObserver(this), 29))
    }

    /**
     * Item clicks are ignored on this screen.
     */
    override fun onItemClicked(name: String, quoteText: String?, list: MutableList<String>?) {}

    /**
     * States 0, 1 and 3 each show one of linearSyncScreen, animationView or linear and hide the
     * other two. Any other value leaves visibility unchanged.
     */
    override fun setViewState(state: Int) {
        when (state) {
            0 -> {
                viewDataBinding.linearSyncScreen.visibility = View.VISIBLE
                viewDataBinding.animationView.visibility = View.GONE
                viewDataBinding.linear.visibility = View.GONE
            }
            1 -> {
                viewDataBinding.linearSyncScreen.visibility = View.GONE
                viewDataBinding.animationView.visibility = View.VISIBLE
                viewDataBinding.linear.visibility = View.GONE
            }
            3 -> {
                viewDataBinding.linearSyncScreen.visibility = View.GONE
                viewDataBinding.animationView.visibility = View.GONE
                viewDataBinding.linear.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Retry has no effect here.
     */
    override fun onRetry() {}

    /**
     * Only request code 777 is handled. A granted first result starts the download, while an empty
     * or denied result, such as a cancelled dialog, shows a toast.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 777) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload()
            } else {
                Toast.makeText(requireContext(), "Permiso denegado", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
