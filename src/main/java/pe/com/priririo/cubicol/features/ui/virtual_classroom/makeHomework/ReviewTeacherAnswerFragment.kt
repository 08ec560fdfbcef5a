/*
 * Shows a teacher's review of a homework answer. It renders the answer's HTML in a WebView, lists
 * its attachments, offers the rubrics in a dialog and opens a selected attachment in an external
 * app after downloading it. Selecting an attachment goes through onAttachSelected, then
 * downloadFile and the view model's download use case. The body comes back through the
 * downloadFileResponse observer, which saves it into the app's files directory on the IO
 * dispatcher and then calls openFileWithIntent on the main thread. These steps share filesDirPath,
 * fileName, fileType, myAttachSelect and downloadCount, and filesDirPath must be set in
 * onFragmentViewReady before a download result is saved.
 */
package pe.com.priririo.cubicol.features.ui.virtual_classroom.makeHomework

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import config.AppConfig
import databinding.FragmentReviewTeacherAnswerBinding
import homework.ReviewTeacherAnswerNavigator
import homework.ReviewTeacherAnswerViewModel
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import homework.RubricDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pe.cubicol.android.nsfatima.R
import pe.com.priririo.cubicol.domain.usecase.downloadFiles.GetDownloadFileUseCase
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.model.AnswerTeacherView
import pe.com.priririo.cubicol.model.AttachRequestView
import pe.com.priririo.cubicol.model.ExerciseView
import pe.com.priririo.cubicol.model.RubricView

class ReviewTeacherAnswerFragment :
        BaseFragment<FragmentReviewTeacherAnswerBinding, ReviewTeacherAnswerViewModel>(),
        ReviewTeacherAnswerNavigator {
    /**
     * Read lazily from the arguments on first use and passed to viewModel.back when the system
     * back button is pressed; it is null when the fragment has no arguments bundle.
     */
    private val loadByFinish by lazy { arguments?.getBoolean("BUNDLE_LOAD_BY_FINISH") }
    /**
     * Only a non-empty id makes onViewCreated ask the view model to load the student's answer.
     */
    private val studentIdArg by lazy { arguments?.getString("BUNDLE_STUDENT_ID_PUB") }
    private val goToEditHomework by lazy { arguments?.getBoolean("BUNDLE_GO_TO_EDIT_HM") }
    private val viewModel: ReviewTeacherAnswerViewModel by viewModel()

    companion object {
        const val DEFAULT_COUNT: Int = 0
    }

    private lateinit var navController: NavController
    private var file: File? = null
    /**
     * Set only in onAttachSelected; downloadFile reads it, so calling downloadFile before any
     * selection (also through the permission result) throws UninitializedPropertyAccessException.
     */
    private lateinit var myAttachSelect: AttachRequestView
    /**
     * Keeps the rubric list from the arguments so the rubric button can open the dialog again with
     * the same data.
     */
    private var rubrics: List<RubricView>? = null


    /**
     * Gate for the download observer: only an emission seen while it is 0 is saved and opened.
     * Because the fragment instance keeps the value, a LiveData value delivered again to a new
     * view observer is ignored until the next selection resets it.
     */
    private var downloadCount: Int = 0

    /**
     * inject(...).value resolves AppConfig from Koin at once, while the fragment is being
     * constructed.
     */
    private val hasFeatureFlag = inject<AppConfig>().value.hasFeatureFlag()
    private var filesDirPath = ""
    private var fileName = ""
    private var fileType = ""


    /**
     * Missing publishId or attach become empty strings. The loading indicator is turned on before
     * the request, and the call runs in viewModelScope, so it is not cancelled with the fragment's
     * view. The result goes to the view model's onDownloadFileResult, and the fragment picks up
     * the saved body through downloadFileResponse.
     */
    private fun downloadFile() {
        with(viewModel) {
            val publishId = myAttachSelect.publishId ?: ""
            val attach = myAttachSelect.attach ?: ""
            showLoading(true)

            downloadFileUseCase(
                    viewModelScope,
                    GetDownloadFileUseCase.Params(
                            repository.getToken(),
                            publishId,
                            attach,
                            repository.getUserId(),
                            repository.getProfileId(),
                            repository.getSchoolCode(),
                            repository.getYearId(),
                            repository.getPeriodId(),
                            null
                    )
            ) { onDownloadFileResult(it) }
        }
    }

    override fun onAttachSelected(item: AttachRequestView) {
        println("### EL PREVIEW ES: ${item.preview}")
        // Reset so the download started below is handled once by the observer's downloadCount <
        // 1 check.
        downloadCount = 0
        // Stored so that a later retry from onRequestPermissionsResult downloads the same
        // attachment.
        myAttachSelect = item

        // The cleaned name becomes the local file name and the cache key. For example "Tarea (1):
        // final.pdf" becomes "Tarea 1- final.pdf". Slashes and dots are kept, which is why the
        // save path is checked with isInsideFilesDir.
        fileName = item.name.replace("(", "")
                .replace(")", "")
                .replace("$", "")
                .replace("%", "")
                .replace("@", "")
                .replace("#","")
                .replace(";","")
                .replace(":","-")

        // MIME type used both to look up a viewer app and as the intent data type;
        // openFileWithIntent may overwrite it when no app matches.
        fileType = item.type

        println("### EL TYPE FILE ES: typeFile\$")

        downloadFile()
    }


    /**
     * Runs the view setup that needs the activity: it sets the files directory path, the
     * NavController, the back handling, the navigator and the exercise binding. The cast to
     * MainActivity requires that activity as host.
     */
    override fun onFragmentViewReady(view: View) {
        /**
         * Aqui obtengo la ruta del directorio files
         */
        val filePath = File(requireActivity().filesDir.absolutePath)

        if (!filePath.exists()) {
            filePath.mkdir()
        }
        // Base directory for both saving (the observer in onViewCreated) and opening
        // (openFileWithIntent).
        filesDirPath = filePath.absolutePath

        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and does not pile up on re-creation.
        requireActivity()
                .onBackPressedDispatcher
                .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        viewModel.back(this@ReviewTeacherAnswerFragment.loadByFinish)
                    }
                })
        viewModel.setNavigator(this)

        val sendPublication = arguments?.get("exerciseBundle") as ExerciseView?

        if (sendPublication != null) {
            // executePendingBindings applies the exercise to the layout right away instead of on
            // the next frame.
            viewDataBinding.exercise = sendPublication
            viewDataBinding.executePendingBindings()
            (activity as MainActivity).setToolbarColor(sendPublication.hexColor)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        studentIdArg?.let {
            if (it.isNotEmpty()) {
                viewModel.loadStudentAnswer(it)
            }
        }

        // Fills the date, the HTML body and the attachment list from the teacher's answer. When
        // attach is null, the list is not set and the attachment section keeps its layout
        // visibility.
        val sendAnswer = arguments?.get("teacherAnswerBundle") as AnswerTeacherView?
        if (sendAnswer != null) {
            viewModel.answerDate.setValue(
                    sendAnswer.date
            )

            loadHtmlContent(sendAnswer.textAppHtml)
            println("### EL CONTENIDO A TRAVES DEL OBSERVER 1:" + sendAnswer.textAppHtml)

            sendAnswer.attach?.let { data ->
                if (data.isEmpty()) {
                    viewDataBinding.lMainInfoAttach.visibility = View.GONE
                } else {
                    viewDataBinding.lMainInfoAttach.visibility = View.VISIBLE
                }

                // postValue hands the list to the main thread on a later loop pass, not
                // synchronously like setValue above.
                viewModel.attachList.postValue(data)
            }
        }

        viewDataBinding.btFinishTeacher.setOnClickListener {
            viewModel.back()
        }

        // ANEXO
        viewModel.downloadFileResponse.observe(
                viewLifecycleOwner,
                Observer { fileResponse ->
                    fileResponse?.let { file ->
                        if (downloadCount < 1) {
                            // Counted before the IO work starts, so a second emission that arrives
                            // while the copy is running is dropped.
                            downloadCount++

                            lifecycleScope.launch(Dispatchers.IO) {
                                /**
                                 * Aqui en este fragment hago un guardado local en el directorio files
                                 * de la app, pero uso mi mismo nombre creado anteriormente
                                 */
                                val fileSaved = File("$filesDirPath/$fileName")

                                // With an empty name nothing is written or opened.
                                if (fileName.isNotEmpty()) {
                                    try {
                                        // Canonical paths resolve "..", so a name such as "../x"
                                        // that would land outside the files directory is rejected
                                        // as FileNotFoundException and handled by the IOException
                                        // branch.
                                        if (!isInsideFilesDir(fileSaved)) {
                                            throw FileNotFoundException(fileSaved.path)
                                        }
                                        // A file that already exists under the same cleaned name
                                        // is reused as is and the new body is not written over it.
                                        if (fileSaved.exists()) {
                                            println("## EL ARCHIVO ${fileSaved} YA ESTA CREADO")
                                        } else {
                                            // use closes both streams even when copyTo throws
                                            // partway through.
                                            file.byteStream().use { inputStream ->
                                                fileSaved.outputStream().use { inputStream.copyTo(it) }
                                            }
                                        }
                                        // View and intent calls must run on the main thread; the
                                        // loading indicator is hidden before the viewer opens.
                                        withContext(Dispatchers.Main) {
                                            viewModel.showLoading(false)

                                            if (fileSaved.exists()) {
                                                println("#### ENTONCES VISUALIZAME")
                                                openFileWithIntent()
                                            }
                                        }
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                        // A copy that broke off is not kept, so the next
                                        // selection downloads the file again.
                                        if (isInsideFilesDir(fileSaved)) fileSaved.delete()
                                        withContext(Dispatchers.Main) {
                                            viewModel.showLoading(false)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
        )

        // Unchecked cast of the arguments entry; a list of another element type would only fail
        // when an element is used.
        val sendRubricBundle = arguments?.get("RUBRIC_BUNDLE_KEY") as List<RubricView>?

        if (sendRubricBundle != null) {

            // A non-empty rubric list both shows the button and opens the dialog right away.
            if (sendRubricBundle.isNotEmpty()) {
                rubrics = sendRubricBundle
                viewDataBinding.btReviewRubric.visibility = View.VISIBLE
                val fragmentDialog = RubricDialogFragment()
                fragmentDialog.arguments = bundleOf("RUBRIC_BUNDLE_KEY" to rubrics)
                fragmentDialog.show(childFragmentManager, "MY_RUBRIC_DIALOG_FRAGMENT")

            } else {
                viewDataBinding.btReviewRubric.visibility = View.GONE
            }
        }

        // Also hides the button when the arguments hold no rubric list at all, a case the block
        // above does not reach.
        if (sendRubricBundle == null || sendRubricBundle.isEmpty()) viewDataBinding.btReviewRubric.visibility = View.GONE

        viewDataBinding.btReviewRubric.setOnClickListener {
            val fragmentDialog = RubricDialogFragment()
            fragmentDialog.arguments = bundleOf("RUBRIC_BUNDLE_KEY" to rubrics)
            fragmentDialog.show(childFragmentManager, "MY_RUBRIC_DIALOG_FRAGMENT")
        }

        // getContentIfNotHandled makes each navigation event act once, even if the LiveData value
        // is delivered again. With hasFeature set, navigation uses this fragment's action id.
        // Otherwise it navigates to the destination id directly. Both pass exerciseView as
        // "bundleTp", and goToOther false means no navigation.
        viewModel.navigationEvent.observe(
                viewLifecycleOwner,
                Observer { events ->
                    events.getContentIfNotHandled()?.let { eventBundle ->
                        if (eventBundle.hasFeature) {
                            if (eventBundle.goToOther) {
                                navController.navigate(
                                        R.id.action_reviewTeacherAnswerFragment_to_fullActivitySolverFragment,
                                        bundleOf(
                                                "bundleTp" to eventBundle.exerciseView
                                        )
                                )
                            }
                        } else {
                            if (eventBundle.goToOther) {
                                navController.navigate(
                                        R.id.fullActivitySolverFragment,
                                        bundleOf(
                                                "bundleTp" to eventBundle.exerciseView
                                        )
                                )
                            }
                        }
                    }
                }
        )

        // Both branches of the when take no action, so state changes have no visible effect in
        // this fragment.
        viewModel.state.observe(
                viewLifecycleOwner,
                Observer {
                    when(it) {
                      MakeHomeworkStateView.IDLE,
                      MakeHomeworkStateView.PUBLISHED -> {

                      }
                      else ->
                          Unit
                    }
                }
        )
    }

    /**
     * A null htmlContent leaves the WebView untouched. JavaScript is enabled so the styling
     * scripts in onPageFinished can run, and the overview mode plus wide viewport scale the page
     * to the screen width.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun loadHtmlContent(htmlContent: String?) {
        if (htmlContent != null) {
            try {
                viewDataBinding.htmlcontent.settings.javaScriptEnabled = true
                viewDataBinding.htmlcontent.settings.loadWithOverviewMode = true
                viewDataBinding.htmlcontent.settings.useWideViewPort = true
                viewDataBinding.htmlcontent.webChromeClient = WebChromeClient()
                viewDataBinding.htmlcontent.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        val urlInterest = request?.url.toString()

                        // Returning true stops the WebView from loading the link itself; every
                        // tapped link opens in the separate web view destination instead.
                        openUrlInWebView(urlInterest)
                        return true
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        // After each page load, images become block elements capped at 100% width
                        // with proportional height, and iframes and embeds lose their border and
                        // take the full width, so wide content fits the screen.
                        view?.loadUrl("javascript:document.querySelectorAll('img').forEach(function(element, index){ element.style.display = 'block'; element.style.maxWidth = '100%'; element.style.height = 'auto'; });")
                        view?.loadUrl("javascript:document.querySelectorAll('iframe').forEach(function(element, index){ element.style.border = '0px'; element.style.width = '100%'; });")
                        view?.loadUrl("javascript:document.querySelectorAll('embed').forEach(function(element, index){ element.style.border = '0px'; element.style.width = '100%'; });")

                        super.onPageFinished(view, url)
                    }
                }

                // A null base URL makes the document load as about:blank, so relative links and
                // images in the HTML have no base to resolve against.
                viewDataBinding.htmlcontent.loadDataWithBaseURL(null, htmlContent, "text/html; charset=utf-8", "UTF-8", null)

            } catch (e: Exception) {
            }
        }

    }

    /**
     * Compares canonical paths, which resolve "." and ".." and symbolic links. Requiring the
     * trailing separator excludes the directory itself and siblings such as "files2". For example
     * "files/a/../b.pdf" resolves to "files/b.pdf" and passes, while "files/../b.pdf" does not.
     */
    private fun isInsideFilesDir(target: File): Boolean {
        val basePath = File(filesDirPath).canonicalPath
        return target.canonicalPath.startsWith(basePath + File.separator)
    }

    private fun openUrlInWebView(url: String) {
        // The destination reads the address under the "urlInterest" key.
        val bundle = bundleOf("urlInterest" to url)
        navController.navigate(R.id.webViewFragment, bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for request code 777 are handled. A grant retries the download for
        // myAttachSelect, and an empty result array, as after a cancelled dialog, counts as a
        // denial.
        if (requestCode == 777) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadFile()
            } else {
                Toast.makeText(requireContext(), getString(R.string.permission_denied), Toast.LENGTH_SHORT).show()
            }
        }
    }


    override fun getBindingVariable(): Int
        = 92

    override fun getMyViewModel() = viewModel

    override fun getLayoutId(): Int
        = R.layout.fragment_review_teacher_answer

    // Abre el archivo descargado con una app externa; si no hay ninguna, solo las imagenes se abren
    private fun openFileWithIntent() {
        // Asks the system which activities can view the saved file's MIME type, using only the
        // type and no data.
        val packageManager = requireActivity().packageManager
        val filesPath = "$filesDirPath/$fileName"
        val mIntent = Intent(Intent.ACTION_VIEW)
        mIntent.type = fileType


        val listIntents: MutableList<ResolveInfo> = packageManager.queryIntentActivities(
                mIntent,
                PackageManager.MATCH_DEFAULT_ONLY)


        if (listIntents.isNotEmpty()) {
            println("### LA LISTA DE PACKAGE es valida :$listIntents")
            val mIntent2 = Intent()
            mIntent2.action = Intent.ACTION_VIEW
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Uri.parse on a plain path gives the path back through data.path. If
                // getUriForFile throws, for example for a file outside the provider's configured
                // paths, data stays as that plain path URI.
                var data = Uri.parse(filesPath)
                val cleanImage = File(data.path)

                try {
                    data =
                            FileProvider.getUriForFile(
                                    requireContext(),
                                    "pe.cubicol.android.nsfatima.fileprovider",
                                    cleanImage
                            )

                    println("### EL URI ES : ${data.path}")
                } catch (e: Exception) {
                    println("### ERROR, EL ERROR ES : ${e.message}")
                }
                mIntent2.setDataAndType(data, fileType)
                // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
                mIntent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            } else {
                println("## metodo tradicional")
                val file = Uri.parse(filesPath)
                val newFile = File(file.path)
                // This branch has no try, so a getUriForFile exception is thrown out of the
                // method.
                val contentUri = FileProvider.getUriForFile(requireContext(),
                        "pe.cubicol.android.nsfatima.fileprovider", newFile)
                mIntent2.setDataAndType(contentUri,fileType)
            }
            // The read grant lets the external app open the content URI without access to the
            // app's private storage.
            mIntent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(mIntent2)
        } else {
            println("### LA LISTA DE PACKAGE es vacia")

            fileType = when(fileType){
                "image/jpeg" -> "image/*"
                "image/jpg" -> "image/*"
                "image/png" -> "image/*"
                "image/*" -> "image/*"
                else -> {
                    ""
                }
            }
            if (fileType.equals("image/*", ignoreCase = true)){
                println("#### ES UNA IMAGEN")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){

                    var data = Uri.parse(filesPath)
                    val cleanImage = File(data.path)

                    try {
                        data =
                                FileProvider.getUriForFile(
                                requireContext(),
                                "pe.cubicol.android.nsfatima.fileprovider",
                                cleanImage
                        )
                    }catch (e: Exception) {
                        println("### ERROR, EL ERROR ES : ${e.message}")
                    }



                    val newIntent = Intent()
                    newIntent.action = Intent.ACTION_VIEW
                    newIntent.setDataAndType(data, "image/*")
                    newIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    try {
                        startActivity(newIntent)
                    } catch (e: ActivityNotFoundException) {
                        showToast(getString(R.string.noVisorToFile))
                    }
                }
            }else{
                println("#### ELSE , NO ES UNA IMAGEN")
                val toast = getString(R.string.noVisorToFile)
                showToast(toast)
            }
        }
    }

}
