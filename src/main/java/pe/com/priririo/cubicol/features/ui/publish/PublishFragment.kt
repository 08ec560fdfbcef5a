/*
 * Shows a wall of publications in a RecyclerView and lets the user open their links and
 * attachments. Posts come from the fragment arguments or from the view model's LiveData. onStart
 * fills the header with the user's first name and other account data read from AppConfig. An
 * attachment body is copied on the IO dispatcher into the app files directory, and
 * openFileWithViewer then opens it through a FileProvider content URI, using the type held in
 * mimeFilter. After the permission result, a download of downloadUrl is queued with
 * DownloadManager and a completion receiver is registered; both steps use the shared field
 * downloadFileName.
 */
package pe.com.priririo.cubicol.features.ui.publish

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
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import observers.LiveDataObserverAdapter
import pe.com.priririo.cubicol.features.base.NavigatorBinder
import pe.com.priririo.cubicol.features.base.NavigatorHolder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.calendar.RefreshListenerAdapter
import config.AppConfig
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.model.AttachFilesView
import pe.com.priririo.cubicol.model.PublishView
import pe.cubicol.android.nsfatima.R
import databinding.FragmentPublishBinding
import okhttp3.ResponseBody
import app.adapters.PublishMultiAdapter
import ui.click.ClickDispatcher

/**
 * The fragment implements PublishNavigator and registers itself in onCreate, so the view model can
 * call back into it to navigate, open URLs and show attachments.
 */
class PublishFragment : BaseFragment<FragmentPublishBinding, PublishViewModel>(),PublishNavigator,
    NavigatorHolder {
    /**
     * AppConfig is resolved through Koin on first access of value, which happens in
     * onFragmentViewReady.
     */
    val sessionLazy: Lazy<AppConfig> = inject()
    override fun getMyViewModel(): PublishViewModel = getViewModel()
    override fun getBindingVariable(): Int
        = 87
    override fun getLayoutId(): Int
        = R.layout.fragment_publish
    lateinit var navController: NavController
    var pendingFlag:Boolean=false
    var publishAdapter:PublishMultiAdapter? = null
    /**
     * Holds the id returned by the latest DownloadManager enqueue, and is overwritten on each
     * granted request.
     */
    var downloadId: Long = 0
    var mimeType: String? = null
    /**
     * Assigned in onAttachDownload before the copy starts; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pendingFile: File
    /**
     * Must be assigned before onAttachDownload runs, which reads its name and bytes.
     */
    lateinit var attachFilesView: AttachFilesView
    var filesDirPath:String = ""
    var pageSize:Int = 20
    var downloadUrl:String = ""
    var downloadFileName:String = ""
    var mimeFilter:String = ""
    /**
     * Stays -1 until publishLiveData delivers a non-null list, and then holds that list's size.
     */
    var newItemCount: Int = -1

    /**
     * The navigator is set here, before any view exists, so view model callbacks that arrive
     * during view setup already reach this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myViewModel.setNavigator(this)
        NavigatorBinder(this)
    }

    override fun onFragmentViewReady(view: View) {
        val appDir = File(this.requireActivity().filesDir.absolutePath)
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        // filesDirPath holds the files directory path. openFileWithViewer builds the file location
        // from it together with downloadFileName.
        filesDirPath = appDir.absolutePath
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack duplicate callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,BackPressCallback(this))
        // The adapter starts empty, and each later content change goes through updateList.
        val publishList= ArrayList<PublishView>()
        publishAdapter = PublishMultiAdapter(
            publishList,
            ShowNewsListener(this),
            AttachClickListener(this),
            OpenUrlListener(this),
            FilePreviewListener(this),
            OpenUrlListener(this),
            ListReplacedListener(this))
        viewDataBinding.recyclerPublish.adapter = publishAdapter
        val layoutManager = LinearLayoutManager(context)
        viewDataBinding.recyclerPublish.layoutManager = layoutManager
        // The scroll listener gets the same layout manager the list uses, so it can read the
        // visible positions.
        val scrollListener = ScrollListener(layoutManager,this)
        viewDataBinding.recyclerPublish.addOnScrollListener(scrollListener)

        viewDataBinding.actionButton.setOnClickListener(ClickDispatcher(23,this))
        (activity as MainActivity).setupToolbar()
        val verSdk = Build.VERSION.RELEASE
        val version = Build.VERSION.SECURITY_PATCH
        val brand = Build.BRAND

        val board = Build.BOARD
        val hardware = Build.HARDWARE
        println("### EL ANDROID VERSION ES :${verSdk}")
        println("### EL ANDROID VERSION ES :${version}")
        println("### EL ANDROID VERSION ES :${brand} ${board} ${hardware}")
        // Clears the new-publish flag in AppConfig because the wall is now being shown.
        sessionLazy.value.setNewPublish(false)
        val mBundle = arguments
        // The cast is unchecked for the element type: a missing argument gives null, while a value
        // of another type throws ClassCastException.
        val bundledPosts = mBundle?.get("PUBLISH_BUNDLE") as List<PublishView>?
        if (bundledPosts!=null){
            // An empty bundled list also makes the button visible here, but the check below hides
            // it again and loads from the view model.
            viewDataBinding.actionButton.visibility = View.VISIBLE
            println("### LIST BUNDLE OBTAIN PUBLISH ${bundledPosts}")
            publishAdapter?.updateList(bundledPosts)
        }
        // Each non-null emission replaces the whole adapter list and records its size.
        myViewModel.publishLiveData.observe(viewLifecycleOwner, LiveDataObserverAdapter({ list: List<PublishView>? ->
            if (list!=null){
                newItemCount = list.size
                publishAdapter?.updateList(list)
            }
        }, 9))

        val viewModel = myViewModel
        // The use case runs in viewModelScope, so it is cancelled with the view model rather than
        // with this view.
        viewModel.publishUseCase.invoke(viewModel.viewModelScope, Any(), ViewModelAction(viewModel))

        myViewModel.responseLiveData.observe(viewLifecycleOwner,LiveDataObserverAdapter(ResponseObserver(this), 10))

        // LoadingJob runs only while the lifecycle is at least STARTED, and it is suspended when
        // the fragment drops below that state.
        lifecycleScope.launchWhenStarted(LoadingJob(this))

        myViewModel.listLiveData.observe(viewLifecycleOwner,LiveDataObserverAdapter(ListObserver(this), 11))

        myViewModel.errorLiveData.observe(viewLifecycleOwner,LiveDataObserverAdapter(ErrorObserver(this), 9))

        myViewModel.attachLiveData.observe(viewLifecycleOwner,LiveDataObserverAdapter(AttachObserver(this), 12))

        // navigateToNovelties depends on this assignment, so it cannot be called before the view
        // is ready.
        navController = androidx.navigation.Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)

        if (bundledPosts==null || bundledPosts.isEmpty()){
                // Requests the first page of 20 posts when no posts came in the arguments.
                myViewModel.loadPublish(20)
                viewDataBinding.actionButton.visibility = View.GONE
        }

        viewDataBinding.swipeRefresh.setOnRefreshListener(RefreshListenerAdapter(6,this))

    }

    /**
     * The header values are recomputed on every start, so changes in AppConfig show up after
     * returning to the screen.
     */
    override fun onStart() {
        super.onStart()

        myViewModel.run {


        val s = appConfig
            // Family profiles store the name separated by spaces, others by commas
            val splitChar = if (s.getProfileType().equals("FAM",true)){
                " "
            } else {
                ","
            }
        // split always returns at least one element, so index 0 exists even for an empty name,
        // which gives "". For a family profile, "Ana Perez" yields "Ana".
        val fieldResource = s.getUserName().split(splitChar)
        val fieldExtract = fieldResource.toMutableList()
            if (s.getProfileType().equals("FAM",true)){
                if (fieldExtract.size>=0){
                    firstNameDisplay.value = fieldExtract[0]
                }
            } else {
                if (fieldExtract.size>1){
                    if (fieldExtract.size<=2){
                        // With exactly two comma parts, the second part is trimmed and its first
                        // word shown: "Perez Diaz, Ana Maria" and "Perez Diaz,Ana Maria" both give
                        // "Ana". With three or more parts, nothing is set.
                        val value = fieldExtract[1].trim().split(" ")
                        firstNameDisplay.value = value.toMutableList()[0]
                    }
                } else {
                    // With no comma in the name, the whole string is shown, so "Ana" gives "Ana".
                    firstNameDisplay.value = fieldExtract[0]
                }
            }


            userDisplay.value = s.getUserEmail()
            idCodeDisplay.value = s.getUserCode()
            sedeDisplay.value = s.getSede()
            turnDisplay.value = s.getTurn()






    }

    }

    /**
     * GONE takes the include out of layout entirely, not just out of sight.
     */
    override fun setIncludeVisible(value:Boolean){
        if (value){
            println("### MOSTRANDO INCLUDE")
            viewDataBinding.includeLayout.root.visibility = View.VISIBLE
        } else {
            viewDataBinding.includeLayout.root.visibility = View.GONE
        }
    }

    override fun navigateToNovelties() {
        navController.navigate(R.id.newsNoveltiesFragment,null,null)
    }

    override fun openUrl(url: String?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Starting only when some activity resolves the intent avoids ActivityNotFoundException
        // when nothing can handle the URI.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    override fun showMainMenu() {
        (activity as MainActivity).openMenu()
    }

    override fun onAttachDownload(streamResponse: ResponseBody){
        // Copies the attachment into the app's files directory off the main thread
        lifecycleScope.launch(Dispatchers.IO) {
            // The background loader is shown first. It is hidden either by the path check below or
            // in the finally block once a stream was obtained.
            myViewModel.showLoadingBG(true)
            val path = requireActivity().filesDir.absolutePath
            val direct = File(path)


            if (!direct.exists()) {
                direct.mkdir()
                Log.d("MYTAG", "Created a new directory for PDF")
            }

            // Strips characters that are not wanted in the stored file name
            val cleanedName = (attachFilesView.name ?: "")
                .replace("(", "")
                .replace(")", "")
                .replace("$", "")
                .replace("%", "")
                .replace("@", "")
                .replace("#", "")
                .replace(";", "")
                .replace(":", "-")
            val targetFile = File(direct.absolutePath,cleanedName)
            // The target must resolve inside the files directory. A name such as "../x" resolves
            // outside it, and an empty name resolves to the directory itself, which lacks the
            // trailing separator. In both cases the copy is abandoned.
            if (!targetFile.canonicalPath.startsWith(direct.canonicalPath + File.separator)) {
                myViewModel.showLoadingBG(false)
                return@launch
            }
            // These two fields carry the location to openFileWithViewer, which rebuilds the path
            // from filesDirPath and downloadFileName.
            pendingFile= targetFile
            downloadFileName = cleanedName
            var fileOutputStream:FileOutputStream? = null
            // Set only after the loop and the flush succeed, so the viewer never opens a partial
            // file.
            var copied = false
            try {
                var stream:InputStream? = null
                try {
                    // The buffer is sized to the attachment's byte count, or 1 byte when that
                    // count is null, 0 or not a number. The loop below works with any size.
                    val buff = ByteArray(attachFilesView.bytes?.toIntOrNull()?.coerceAtLeast(1) ?: 1)
                    stream = streamResponse.byteStream()
                    fileOutputStream = FileOutputStream(pendingFile)
                    var read:Int=0
                    // Each read returns how many bytes were filled, and only that many are
                    // written. For example, with bytes "5000" a 12000-byte body is read as 5000,
                    // 5000, 2000 and then -1.
                    while (  stream.read(buff).also { read = it } != -1) {

                        fileOutputStream.write(buff, 0, read)

                    }
                    fileOutputStream.flush()
                    copied = true
                } catch (e:IOException) {
                    // A copy that broke off is not kept, and the wall says so.
                    pendingFile.delete()
                    myViewModel.errorLiveData.postValue("No se pudo descargar ${attachFilesView.name}")
                } finally {
                    // The stream is closed and the loading indicator hidden when byteStream()
                    // returned a stream; the viewer is opened only for a whole copy.
                    if (stream != null) {
                        stream.close()
                        myViewModel.showLoadingBG(false)
                        // startActivity must run on the main thread, so the viewer is opened after
                        // switching from the IO dispatcher.
                        if (copied) withContext(Dispatchers.Main) {
                            openFileWithViewer()
                        }
                    }
                }
            } finally {
                // The outer finally closes the output stream even when byteStream() or the
                // FileOutputStream constructor throws.
                fileOutputStream?.close()
            }
        }

    }



    fun openFileWithViewer() {

        val packageManager:PackageManager = requireActivity().packageManager
        // This is a plain filesystem path, for example "<filesDir>/report.pdf". Uri.parse keeps it
        // as the URI path, which is then turned back into a File.
        val fileURI = "${filesDirPath}/${downloadFileName}"
        val viewIntent = Intent(Intent.ACTION_VIEW).apply {
            type = mimeFilter
        }
        // MATCH_DEFAULT_ONLY limits the result to activities that accept CATEGORY_DEFAULT, which
        // is what startActivity requires for an implicit intent.
        val viewers = packageManager.queryIntentActivities(viewIntent, PackageManager.MATCH_DEFAULT_ONLY)
        if (viewers.isNotEmpty()) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                var newUri = Uri.parse(fileURI)
                val newFile = File(newUri.path!!)
                try {
                    // If getUriForFile throws, newUri keeps the parsed path URI, and that URI goes
                    // into the intent.
                    newUri = FileProvider.getUriForFile(requireContext(),
                        "pe.cubicol.android.nsfatima.fileprovider",newFile)
                } catch (ex:Exception) {
                    println("### ERROR, EL ERROR ES : ${ex.message}")
                }


                println("## EL NEW URI ES: ${newUri.path}")

                // For a path ending in "report.pdf" the extension is "pdf", and the MimeTypeMap
                // lookup gives "application/pdf".
                val extension: String? = MimeTypeMap.getFileExtensionFromUrl(newUri.path ?: "")

                mimeType  = if (extension != null) {
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        extension
                    )
                } else {
                    null
                }


                println("## EL NEW MIME ES: ${mimeType}")

                // Data and type are set in one call because setData alone clears the type, and
                // setType alone clears the data.
                intent.setDataAndType(newUri,mimeFilter)
                // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            } else {
                println("## metodo tradicional")
                val uri = Uri.parse(fileURI)
                val file = File(uri.path!!)
                intent.setDataAndType(
                    FileProvider.getUriForFile(requireContext(),
                        "pe.cubicol.android.nsfatima.fileprovider",file)
                    ,mimeFilter
                )
            }
            // Granting read permission lets the receiving app open the content URI owned by this
            // app's FileProvider.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        } else {
            mimeFilter = when (mimeFilter) {
                "image/*" -> {
                    "image/*"
                }
                "image/png" -> {
                    "image/*"
                }

                "image/jpg" -> {
                    "image/*"
                }
                "image/jpeg" -> {
                    "image/*"
                }
                else -> {
                    ""
                }
            }

            if (mimeFilter.equals("image/*", true)){

                // The retry starts an activity only on API 24 and above. Below that, this branch
                // ends without opening anything.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    var newUri = Uri.parse(fileURI)
                    val newFile = File(newUri.path!!)
                    try {
                        newUri = FileProvider.getUriForFile(requireContext(),
                            "pe.cubicol.android.nsfatima.fileprovider",newFile)
                    } catch (ex:Exception) {
                        println("### ERROR, EL ERROR ES : ${ex.message}")
                    }




                    val extension: String? = MimeTypeMap.getFileExtensionFromUrl(newUri.path ?: "")

                    mimeType  = if (extension != null) {
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            extension
                        )
                    } else {
                        null
                    }

                    val view = Intent().apply {
                        action = Intent.ACTION_VIEW
                        setDataAndType(newUri,"image/*")
                        // Assigning flags replaces any flags set earlier rather than adding to
                        // them.
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    }
                    startActivity(view)
                }




            } else {
                val warningMsg = getString(R.string.noVisorToFile)
                showToast(warningMsg)
            }


        }

    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 777 is handled here. Any other code just reaches the super call.
        if (requestCode==777){
            // grantResults is empty when the request is interrupted, so the size is checked before
            // index 0 is read.
            if (grantResults.isNotEmpty() && grantResults[0]==PackageManager.PERMISSION_GRANTED){

                myViewModel.showLoading(true)
                val downloadUri = Uri.parse(downloadUrl)
                // The file is saved under its name at the root of the app-specific external files
                // directory, and a notification stays visible after completion.
                val request = DownloadManager.Request(downloadUri).apply {
                    setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                        .setTitle(downloadFileName)
                        .setDescription("Descargando..")
                        .setDestinationInExternalFilesDir(requireContext(), "", downloadFileName)
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setAllowedOverMetered(true)
                }
                val downloadService = (requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
                // enqueue returns at once, and the download itself runs in the system download
                // service.
                downloadId = downloadService.enqueue(request)

                // Register to receive notification when the download completes
                val firstTime = AtomicBoolean(true)
                // The flag starts true and is shared with the receiver, so both see and change the
                // same value.
                val onComplete = DownloadCompleteReceiver(this, firstTime)
                // The receiver shares the firstTime flag with this method and is notified for each
                // DOWNLOAD_COMPLETE broadcast sent to this context.
                requireContext().registerReceiver(
                    onComplete,
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))




            } else {
                // On a denial or an empty result, no download is queued and a toast is shown
                // instead.
                showToast("Permiso denegado")
            }

        }
    }


    companion object {
        const val defaultValue = 0
    }
}
