/*
 * Shows one homework exercise for review: its HTML statement in a WebView, its attached documents,
 * the teacher's answers and its rubric. From here the student can open an attachment or go on to
 * submit work. The arguments bundle supplies the exercise, rubric name and period, and
 * onViewCreated then wires the WebView, adapters and LiveData observers and asks the view model to
 * load data for the exercise id. Observers cache the publish id, content text, attachments and
 * rubrics in fields that later fill navigation bundles. Selecting an attachment records its name
 * and MIME type and starts a download, and the downloadFileData observer writes the body on IO
 * before opening it on the main thread through a FileProvider URI.
 */
package pe.com.priririo.cubicol.features.ui.virtual_classroom.makeHomework

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.Navigation
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preview.PreviewDialogFragment
import homework.RubricDialogFragment
import homework.BackPressedCallback
import homework.ChromeClientCallback
import homework.DownloadFileCallback
import homework.ReviewHomeworkNavigator
import homework.ReviewHomeworkViewModel
import homework.WebClientCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import pe.cubicol.android.nsfatima.R
import pe.com.priririo.cubicol.domain.usecase.downloadFiles.GetDownloadFileUseCase
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.model.AnswerTeacherView
import pe.com.priririo.cubicol.model.AttachFilesView
import pe.com.priririo.cubicol.model.ExerciseView
import pe.com.priririo.cubicol.model.PeriodView
import pe.com.priririo.cubicol.model.RubricView
import databinding.FragmentReviewHomeworkBinding

@Suppress("PrivatePropertyName")
class ReviewHomeworkFragment : BaseFragment<FragmentReviewHomeworkBinding, ReviewHomeworkViewModel>(), ReviewHomeworkNavigator {

    /**
     * Koin-provided view model, handed to the base class through getMyViewModel.
     */
    private val mViewModel: ReviewHomeworkViewModel by viewModel()
    /**
     * Set only when the arguments carry an exercise; openTeacherAnswer and sendAttachments read
     * it, so both require that argument to have been present.
     */
    private lateinit var exerciseView: ExerciseView
    /**
     * Assigned in onAttachSelected, so downloadFile, including the retry after a permission
     * result, needs an attachment to have been selected first.
     */
    private lateinit var myAttachSelect: AttachFilesView
    private var localFile: File? = null
    /**
     * Absolute path of the app's private files directory, filled in onFragmentViewReady; it is
     * both the download target and the base for the containment check.
     */
    private var filesDirPath = ""
    private var mimeType = ""
    private var fileName = ""
    private var exerciseId = ""
    private var publishResId = ""
    private var contentText = ""
    private var contentUrl = ""
    private val attachList: ArrayList<AttachFilesView> = ArrayList()
    /**
     * Lets the downloadFileData observer handle one body per selection; onAttachSelected resets it
     * to 0. LiveData redelivers its latest value to a new observer, and this guard keeps that
     * value from being written again.
     */
    private var downloadCount : Int = 0
    private var rubricName: String? = null
    /**
     * Counts non-null rubric emissions; the rubric dialog opens by itself only on the first one.
     */
    private var rubricShownCount: Int = 0
    private lateinit var navController: NavController
    /**
     * Keeps the last non-empty rubric list; an empty emission does not clear it.
     */
    private var rubrics: List<RubricView>? = null
    private var period: PeriodView? = null


  override fun getBindingVariable(): Int
    = 91

  override fun getLayoutId(): Int
    = R.layout.fragment_review_homework

  override fun getMyViewModel(): ReviewHomeworkViewModel
    = mViewModel

  /**
   * Ensures the files directory exists and stores its path, then registers this fragment as the
   * view model's navigator.
   */
  override fun onFragmentViewReady(view: View) {
    //Cargamos la ruta donde se grabarán los archivos a descargar o que se adjunten.
    val docsFolder = File(requireActivity().filesDir.absolutePath)
    if (!docsFolder.exists()) {
      docsFolder.mkdir()
    }
    filesDirPath = docsFolder.absolutePath
    this.myViewModel.setNavigator(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Resolved from the activity's nav host and used by openTeacherAnswer, openWebView and
    // sendAttachments.
    navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)

    val callback = BackPressedCallback(this)
    // Bound to the view lifecycle, so the callback is removed when the view is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,callback)

    // With no exercise argument the whole setup block below is skipped, and no data is loaded.
    val exercise = arguments?.get("exerciseBundle") as ExerciseView?
    rubricName  = arguments?.getString("RUBRIC_NAME_BUNDLE_KEY")
    period      = arguments?.get("RUBRIC_PERIOD_BUNDLE_KEY") as PeriodView?

    if (exercise != null){
      exerciseView = exercise
      (activity as MainActivity).setToolbarColor(exercise.hexColor)
      this.viewDataBinding.setExercise(exercise)
      this.viewDataBinding.executePendingBindings()
      this.viewDataBinding.tvTypeDesc.text = exercise.typeDesc
      this.viewDataBinding.tvTitle.text = exercise.title

      val strText = exercise.textAppHtml


      // Any exception while configuring or loading the WebView is caught, so the attachments and
      // data loading below still run.
      if (strText != null)
        try {
          CookieManager.getInstance().setAcceptCookie(true)
          CookieManager.getInstance().setAcceptThirdPartyCookies(viewDataBinding.webView, true)
          this.viewDataBinding.webView.settings.javaScriptEnabled = true
          this.viewDataBinding.webView.settings.domStorageEnabled = true
          this.viewDataBinding.webView.settings.loadWithOverviewMode = true
          this.viewDataBinding.webView.settings.useWideViewPort = true

          this.viewDataBinding.webView.webChromeClient = ChromeClientCallback(this)

          this.viewDataBinding.webView.webViewClient = WebClientCallback(this)

          // With a null base URL the page is loaded as about:blank, so relative links in the HTML
          // do not resolve against a host.
          this.viewDataBinding.webView.loadDataWithBaseURL(null, strText, "text/html; charset=utf-8", "UTF-8", null)
        } catch (e: Exception) {
        }

      val documents = exercise.list_documents
      println("### SIZE EXERCISE ATTACH : ${documents?.size}")

      val attachAdapter = myViewModel.attachAdapter
      // The adapter lives in the view model, so it is cleared before refilling to avoid duplicates
      // when the view is recreated.
      attachAdapter.items.clear()
      attachAdapter.items.addAll(exercise.list_documents ?: ArrayList())
      attachAdapter.notifyDataSetChanged()

      // The attachments section is hidden for both a null and an empty list.
      if (exercise.list_documents.isNullOrEmpty()){
        viewDataBinding.layoutAttachments.visibility = View.GONE
      } else {
        viewDataBinding.layoutAttachments.visibility = View.VISIBLE
      }

      println("## EXER : ${exercise.reviewed}")
      exerciseId = exercise.id ?: ""
      myViewModel.loadExerciseData(exerciseId)

    }

    viewDataBinding.btnBack.setOnClickListener {
      findNavController().popBackStack()
    }

    viewDataBinding.btnMakeHomework.setOnClickListener {
      sendAttachments()
    }

    viewDataBinding.btnClose.setOnClickListener {
      findNavController().popBackStack()
    }

    viewDataBinding.btnSendHomework.setOnClickListener {
      sendAttachments()
    }

    // Null emissions are ignored and the previous list is kept; this copy is what sendAttachments
    // passes on.
    myViewModel.attachListData.observe(viewLifecycleOwner, Observer { data ->
      if (data != null) {
        attachList.clear()
        attachList.addAll(data)
      }
    })

    myViewModel.rubricListData.observe(viewLifecycleOwner, Observer { data ->
      viewDataBinding.btnRubric.visibility = if (data.isNullOrEmpty()) View.GONE else View.VISIBLE
      if (data != null) {
        if (data.isNotEmpty()) {
          rubrics = data
        }
        println("#### LA RUBRICA ES :$data")
        if (rubricShownCount <= 0) {
          if (data.isNotEmpty()) {
            val rubricDialog = RubricDialogFragment()
            val bundle = bundleOf(
              Pair("RUBRIC_BUNDLE_KEY", rubrics),
              Pair("RUBRIC_PERIOD_BUNDLE_KEY", period),
              Pair("RUBRIC_NAME_BUNDLE_KEY", rubricName)
            )
            rubricDialog.setArguments(bundle)
            rubricDialog.show(childFragmentManager,"RUBRIC_DIALOG_FRAGMENT")
          }
        }
        rubricShownCount += 1
      }
    })

    // Manual reopening uses the cached list, so it still works after an empty emission.
    viewDataBinding.btnRubric.setOnClickListener {
      if (!rubrics.isNullOrEmpty()) {
        val rubricDialog = RubricDialogFragment()
        val bundle = bundleOf(
          Pair("RUBRIC_BUNDLE_KEY", rubrics),
          Pair("RUBRIC_PERIOD_BUNDLE_KEY", period),
          Pair("RUBRIC_NAME_BUNDLE_KEY", rubricName)
        )
        rubricDialog.setArguments(bundle)
        rubricDialog.show(childFragmentManager,"RUBRIC_DIALOG_FRAGMENT")
      }
    }

    // publishResId and contentText are cached here for the bundle built in sendAttachments.
    myViewModel.publishResIdData.observe(viewLifecycleOwner, Observer { data ->
      publishResId = data
    })

    myViewModel.contentTextData.observe(viewLifecycleOwner, Observer { data ->
      contentText = data
    })

    myViewModel.contentUrlData.observe(viewLifecycleOwner, Observer { data ->
      contentUrl = data
    })

    myViewModel.downloadFileData.observe( viewLifecycleOwner, Observer { body ->
      if (body != null) {
        if (downloadCount<1) {
          downloadCount+=1
          // Disk work runs on IO in the fragment's lifecycleScope, which is cancelled when the
          // fragment is destroyed.
          lifecycleScope.launch(Dispatchers.IO) {
            // Saves the downloaded content and opens it once written
            val file = File(filesDirPath, fileName)
            // cleanFileName keeps slashes and dots, so this check bounds the write. Example: a
            // name "../x.pdf" resolves outside the files directory and the coroutine returns
            // silently.
            if (!isInsideFilesDir(file)) {
              return@launch
            }
            localFile = file
            try {
              // Both streams are closed by use even when the copy throws.
              file.outputStream().use { output -> body.byteStream().use { it.copyTo(output) } }
            } catch (e: IOException) {
              // A copy that broke off is not kept, and the screen says so.
              file.delete()
              withContext(Dispatchers.Main) { showError("No se pudo descargar el archivo") }
              return@launch
            }
            // Back on the main thread because openDownloadedFile starts an activity and may show a
            // toast.
            withContext(Dispatchers.Main) {
              openDownloadedFile()
            }
          }
        }
      }
    })

    this.myViewModel.answerListData.observe( viewLifecycleOwner, Observer { answers ->
      if (answers != null) {
        val answerAdapter = myViewModel.answerTeacherAdapter
        // Same clear-and-refill pattern as the attachments adapter.
        answerAdapter.items.clear()
        answerAdapter.items.addAll(answers)
        answerAdapter.notifyDataSetChanged()
      }
    })
  }

  override fun openTeacherAnswer(item: AnswerTeacherView) {
    val bundle = bundleOf(
      Pair("exerciseBundle", exerciseView),
      Pair("teacherAnswerBundle", item)
    )
    navController.navigate(R.id.reviewTeacherAnswerFragment, bundle)

  }

  /**
   * Resetting downloadCount lets the observer handle the next body for this selection.
   */
  override fun onAttachSelected(attach: AttachFilesView) {
    val attachFile = attach

    println("### EL PREVIEW ES: ${attachFile.preview}")

    downloadCount = 0

    myAttachSelect = attach
    // Example: "Tarea (1): final.pdf" loses its parentheses and gets a dash for the colon,
    // becoming "Tarea 1- final.pdf".
    fileName = cleanFileName(attachFile.name ?: "")
    mimeType = attachFile.typeFile ?: ""
    downloadFile()
  }

  override fun showError(error: String) {
    showToast(error)
  }

  /**
   * Shows loading and runs the download use case in the view model's scope with credentials from
   * appConfig; this fragment writes the file only in the downloadFileData observer.
   */
  private fun downloadFile() {
    val publishId = myAttachSelect.publishId ?: ""
    val attach = myAttachSelect.attach ?: ""
    myViewModel.showLoading(true)
    val config = myViewModel.appConfig
    val params = GetDownloadFileUseCase.Params(
      config.getBaseUrl(), publishId, attach,
      config.getUserId(), config.getToken(), config.getSchoolId(), config.getYear(), config.getUserType(), null
    )
    myViewModel.getDownloadFileUseCase.invoke(myViewModel.viewModelScope, params, DownloadFileCallback(myViewModel))
  }

  /**
   * Removes ( ) $ % @ # ; and turns : into -; every other character, including path separators, is
   * kept.
   */
  private fun cleanFileName(name: String): String
  {
    var new_name = name

    new_name = new_name.replace("(","")
    new_name = new_name.replace(")","")
    new_name = new_name.replace("$","")
    new_name = new_name.replace("%","")
    new_name = new_name.replace("@","")
    new_name = new_name.replace("#","")
    new_name = new_name.replace(";","")             //Por si el nombre del archivo tiene punto y coma.
    new_name = new_name.replace(":","-")             //Por si el nombre del archivo tiene dos puntos.

    return new_name
  }

  private fun isInsideFilesDir(file: File): Boolean {
    val basePath = File(filesDirPath).canonicalPath
    // Appending a separator makes a sibling such as ".../files2/a" fail against base ".../files",
    // and the directory itself also fails.
    return file.canonicalPath.startsWith(basePath.trimEnd(File.separatorChar) + File.separator)
  }

  private fun openWebView(urlInterest: String) {
    val bundle = bundleOf(
      Pair("urlInterest",urlInterest)
    )
    navController.navigate(R.id.webViewFragment, bundle)
  }

  /**
   * Rebuilds the path from the current fields and asks for an app that handles the MIME type; the
   * query uses only the type, not the file.
   */
  private fun openDownloadedFile() {
    val packageManager = requireActivity().packageManager
    val path = "$filesDirPath/$fileName"

    val intent = Intent(Intent.ACTION_VIEW)
    intent.type = mimeType
    val list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    if (list.isNotEmpty()) {
      val newIntent = Intent()
      newIntent.action = Intent.ACTION_VIEW

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // If getUriForFile throws, the intent falls back to the plain path URI parsed here.
        var uri = Uri.parse(path)
        val fileTemp = File(uri.path!!)
        try {
          uri = FileProvider.getUriForFile(requireContext(), "pe.cubicol.android.nsfatima.fileprovider", fileTemp)
        } catch (e: Exception) {
          println("### ERROR, EL ERROR ES : ${e.message}")
        }
        newIntent.setDataAndType(uri, mimeType)
        // Keeps the viewer out of the back stack once the user leaves it.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
      } else {
        println("## metodo tradicional")
        val uri = Uri.parse(path)
        val fileTemp = File(uri.path!!)
        newIntent.setDataAndType(FileProvider.getUriForFile(requireContext(), "pe.cubicol.android.nsfatima.fileprovider", fileTemp), mimeType)
      }
      newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      startActivity(newIntent)
    } else {
      // No viewer for the exact type: images fall back to a generic image viewer
      mimeType = when (mimeType) {
        "image/jpeg" -> "image/*"
        "image/jpg" -> "image/*"
        "image/png" -> "image/*"
        "image/*" -> "image/*"
        else -> ""
      }
      if (mimeType.equals("image/*", ignoreCase = true)) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          var uri = Uri.parse(path)
          val fileTemp = File(uri.path!!)
          try {
            uri = FileProvider.getUriForFile(requireContext(), "pe.cubicol.android.nsfatima.fileprovider", fileTemp)
          } catch (e: Exception) {
            println("### ERROR, EL ERROR ES : ${e.message}")
          }
          val newIntent = Intent()
          newIntent.action = Intent.ACTION_VIEW
          newIntent.setDataAndType(uri, "image/*")
          // Assigning flags replaces any earlier flags instead of adding to them.
          newIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
          startActivity(newIntent)
        }
      } else {
        showToast(getString(R.string.noVisorToFile))
      }
    }
  }

  /**
   * Passes the cached attachments, exercise, publish id and content text to the homework screen;
   * requires exerciseView to be set.
   */
  override fun sendAttachments() {
    println("###EL SIZE DE LA LISTA A ENVIAR ES: ${attachList.size}")
    val bundle = bundleOf(
      Pair("LIST_ATTACH_HW",attachList),
      Pair("exerciseBundleFromReviewHW", exerciseView),
      Pair("ID_PUB_RES_BUNDLE",publishResId),
      Pair("STR_CONTENT_BUNDLE",contentText)
    )
    navController.navigate(R.id.makeHomeworkFragment, bundle)
  }

  override fun showPreviewDialog(url: String?) {
    // Null or empty URLs open nothing.
    if (!url.isNullOrEmpty()){
      val bundle = bundleOf(
        Pair("URL_PREVIEW_KEY", url)
      )

      val previewDialog = PreviewDialogFragment()
      previewDialog.setArguments(bundle)
      previewDialog.show(childFragmentManager, getString(R.string.preview_dialog_fragment))

    }
  }

  companion object {
    const val zero = 0
  }

  /**
   * On request code 777, a granted first result retries downloadFile for the currently selected
   * attachment; an empty result array, as when the request is cancelled, counts as denied.
   */
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    when (requestCode) {
      777 -> {
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          downloadFile()
        } else {
          Toast.makeText(requireContext(), getString(R.string.permission_denied), Toast.LENGTH_SHORT).show()
        }
      }
    }
  }
}
