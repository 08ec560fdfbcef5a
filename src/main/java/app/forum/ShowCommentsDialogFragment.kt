/*
 * Shows a forum publication's comments in a full-screen dialog and lets the user post a comment or
 * a reply, optionally with attached files. Bundle arguments supply the publication id, the
 * availability flag and the exercise. loadForumAnswer sends these, with stored preferences, to the
 * view model's use case, and the observers set up in onViewCreated move the answers into
 * commentsData and the comments into the comment adapter. Picking a file runs openFilePicker, then
 * onActivityResult, then resolveFilePath, which adds a local path to filePaths and an entry to the
 * attach adapter. onSendButtonClicked sends those paths, and onCommentAdded deletes the copies and
 * resets reply mode and attachments.
 */
package app.forum

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Context.INPUT_METHOD_SERVICE
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.koin.androidx.viewmodel.ext.android.viewModel
import pe.cubicol.android.nsfatima.R
import pe.com.priririo.cubicol.domain.usecase.downloadFiles.GetDownloadFileUseCase
import pe.com.priririo.cubicol.domain.usecase.forumAnswer.GetForumAnswerUseCase
import pe.com.priririo.cubicol.features.base.BaseDialogFragment
import pe.com.priririo.cubicol.model.AttachRequestView
import pe.com.priririo.cubicol.model.ExerciseView
import pe.com.priririo.cubicol.model.ForumCommentView
import databinding.DialogFragmentShowCommentsBinding
import preview.PreviewDialogFragment
import utils.getFilePath
import util.FileUtils
import util.PathResolver
import util.UriHelper

/**
 * The fragment passes itself to the view model as a ForumActions navigator. callbackForumIsAnswer
 * runs at the end of every onCommentAdded, after local state is reset and a reload has started.
 */
class ShowCommentsDialogFragment(
    private val callbackForumIsAnswer: () -> Unit
) : BaseDialogFragment<DialogFragmentShowCommentsBinding, ShowCommentsViewModel>(), ForumActions{
    /**
     * Read from arguments on first access. It is null when there are no arguments or no such key,
     * and callers then fall back to an empty id.
     */
    private val publishForumId = lazy {
        this@ShowCommentsDialogFragment.arguments?.getString("BUNDLE_ID_PUBLISH_FORUM")
    }
    /**
     * getBoolean gives false for a missing key, so this is null only when the fragment has no
     * arguments.
     */
    private val isResValidForum = lazy {
        arguments?.getBoolean("BUNDLE_RES_VIG_FORUM")
    }

    /**
     * onReplyClicked allows replies only when this is true, and onViewCreated shows the progress
     * bar when it is true.
     */
    private val isForumAvailable = lazy {
        arguments?.getBoolean("BUNDLE_AVAILABLE_FORUM")
    }
    /**
     * The stored value is cast to ExerciseView. A missing entry gives null, and classroom, course
     * and period then fall back to empty strings in the request builders.
     */
    private val exercise = lazy {
        arguments?.get("BUNDLE_EXERCISE_FORUM") as ExerciseView?
    }
    /**
     * A non-null value means reply mode. onSendButtonClicked then calls addReplyToComment and
     * dereferences replyCommentId with !!, so both fields must be set together, as onReplyClicked
     * does.
     */
    var commentPosition: Int? = null
    var replyCommentId: String? = null
    /**
     * Looked up in onViewCreated from the activity's nav_host_fragment.
     */
    private var navController: NavController? = null
    /**
     * Holds only the most recent picker result; each new pick overwrites it.
     */
    private var selectedFileUri: Uri? = null


    private val viewModel: ShowCommentsViewModel by viewModel()


    companion object{

        val DEFAULT_FLAGS = 0
    }


    override fun getMyViewModel(): ShowCommentsViewModel {
        return viewModel
    }

    override fun getBindingVariable(): Int {
        return 24
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_show_comments
    }

    /**
     * attachRequests follows attachAdapter.items for picked files. filePaths holds the local
     * copies that are sent with the comment (a removed file's copy leaves it), deleted and emptied
     * in onCommentAdded.
     */
    val attachRequests = mutableListOf<AttachRequestView>()
    /**
     * Result of getFilePath for the latest pick. A null value becomes an empty path in the
     * AttachRequestView built from it.
     */
    var filePath :String?= null
    var fileType :String = ""
    var fileName :String = ""
    /**
     * downloadName, fileBytes and fileMimeType are written by onDownloadClicked and read later by
     * saveDownloadedFile. The save therefore uses whatever the latest download click stored.
     */
    var downloadName :String = ""
    /**
     * Holds the size as text and is parsed with toLong in saveDownloadedFile.
     */
    var fileBytes :String = ""
    var fileMimeType :String = ""
    val filePaths = mutableListOf<String>()

    override fun onFragmentViewReady(view: View) {

    }
    override fun showMessage(message: String?) {
        showToast(message)
    }

    /**
     * Only the result for request code 111 from openFilePicker is handled. A cancelled pick, or
     * any other code, changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {


        if (requestCode == 111 && resultCode == RESULT_OK) {

            selectedFileUri = data?.data
            val contentResolver = requireActivity().contentResolver

            UriHelper.getPath(requireContext(), selectedFileUri)
            // Must run before the AttachRequestView is built, because it sets filePath, which
            // becomes the attachment's path.
            selectedFileUri?.let {
                resolveFilePath(requireContext(), it)
            }

            // If the provider reports no MIME type, the literal text "null" is stored.
            fileType = contentResolver.getType(data?.data!!) ?: "null"

            // Obtén el nombre del archivo
            val cursor = contentResolver.query(
                selectedFileUri!!,
                arrayOf(MediaStore.MediaColumns.DISPLAY_NAME),
                null,
                null,
                null

            )
            // Assumes the query returns a row. Column 0 is DISPLAY_NAME because that is the only
            // column in the projection.
            cursor!!.moveToFirst()
            fileName = cursor!!.getString(0)
            cursor.close()

            // Guarda la información del archivo seleccionado
            val archivo = filePath.orEmpty()
            // Only the path, name and type are filled for a local pick. The remaining fields stay
            // null, false or empty.
            val newAttach = AttachRequestView(
                null,
                null,
                archivo,
                fileName,
                fileType,
                null,
                null,
                null,
                false,
                ""
            )
            // The same object goes into attachRequests and the adapter items, so the two lists
            // stay in step. Its path equals the entry that resolveFilePath appended to filePaths,
            // since both turn null into empty text. This lets onAttachmentRemoved drop the
            // matching path.
            attachRequests.add(newAttach)
            val attachAdapter = getMyViewModel().attachAdapter
            attachAdapter.items.add(newAttach)
            attachAdapter.notifyDataSetChanged()

            println("### LA LISTA DE ARCHIVOS ES: $attachRequests")
            println("### EL PATH ES: $filePath")
            println("### EL type ES: $fileType")
            println("### EL curName ES: $fileName")

        }
    }

    /**
     * Turns the picked URI into a readable path. Google Drive and Downloads documents are copied
     * into cacheDir, and other providers are mapped to a path. Another document provider leaves
     * the copy to getFilePath; an unknown scheme throws NullPointerException before filePath
     * is updated.
     */
    private fun resolveFilePath(context: Context, uri: Uri) {


        // A val must be assigned exactly once on every path, so each branch below either sets it
        // or throws.
        val resolvedPath: String?


        if (DocumentsContract.isDocumentUri(context, uri)) {
            // si se usa el file manager del sistema para encontrar el archivo
            if (uri.authority == "com.google.android.apps.docs.storage" || uri.authority == "com.google.android.apps.docs.storage.legacy") {

                // The query asks for all columns so that the name can be looked up. A null cursor
                // throws NullPointerException before any copy starts.
                val returnCursor : Cursor = context.contentResolver.query(uri!!, null, null, null, null)!!
                val nameIndex : Int = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex : Int = returnCursor.getColumnIndex(OpenableColumns.SIZE)
                returnCursor.moveToFirst()
                val name : String = returnCursor.getString(nameIndex)
                // The display name is URL-encoded so the copy stays directly inside cacheDir. For
                // example, "a b/c.pdf" becomes "a+b%2Fc.pdf".
                val file = File(context.cacheDir, URLEncoder.encode(name, "utf-8"))
                try {
                    val inputStream : InputStream? = context.contentResolver.openInputStream(uri!!)
                    val outputStream = FileOutputStream(file)
                    val maxBufferSize = 1 * 1024 * 1024
                    val bytesAvailable: Int = inputStream!!.available()

                    // The buffer is the smaller of available() and 1 MiB. For example, 300000
                    // available bytes give a 300000-byte buffer, and 5000000 give 1048576. The
                    // loop keeps reading until read returns 0 or less.
                    val bufferSize = Math.min(bytesAvailable, maxBufferSize)

                    val buffers = ByteArray(bufferSize)
                    // use closes both streams even if read or write throws inside the loop.
                    inputStream.use { input ->
                        outputStream.use { output ->
                            while (true) {
                                val read = input.read(buffers)
                                if (read <= 0) {
                                    output.flush()
                                    output.close()
                                    break
                                }
                                output.write(buffers, 0, read)
                            }
                        }
                    }
                    Log.e("File Size", "Size " + file.length())
                    inputStream.close()
                    Log.e("File Path", "Path " + file.path)
                    Log.e("File Size", "Size " + file.length())
                } catch (e: Exception) {
                    Log.e("Exception", e.message.toString())
                }
                resolvedPath = file.path

            } else if (uri.authority == "com.android.externalstorage.documents") {
                    // Document ids have the form volume:relative path. For "primary:Docs/a.pdf"
                    // the result is the app's external files dir plus "/Docs/a.pdf". For
                    // "1234-5678:a.pdf" it is "storage/1234-5678/a.pdf".
                    val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":")
                    resolvedPath = if ("primary".equals(split[0], ignoreCase = true)) {
                        context.getExternalFilesDir(null).toString() + "/" + if (split.size > 1) split[1] else ""
                    } else {
                        "storage/" + docId.replace(":", "/")
                    }

                } else if (uri.authority == "com.android.providers.downloads.documents") {
                    // ruta del downloads folder
                    val fileDescriptor = context.contentResolver.openFileDescriptor(uri!!, "r", null) ?: throw NullPointerException()
                    val inputStream = FileInputStream(fileDescriptor.fileDescriptor)
                    // The name comes from a second query and is URL-encoded as in the docs branch.
                    // It is empty when the query returns no cursor.
                    val file = File(context!!.getCacheDir(), URLEncoder.encode( context.getContentResolver().query(uri, null, null, null, null).let { cursor ->
                        var name = ""
                        if (cursor != null) {
                            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            cursor.moveToFirst()
                            name = cursor.getString(nameIndex)
                            cursor.close()
                        }
                        name
                    }, "utf-8"))
                    val outputStream: OutputStream = FileOutputStream(file)
                    val buffer = ByteArray(1024)
                    var length: Int
                    // Copies in 1024-byte chunks until read returns -1, then closes the streams
                    // and the descriptor.
                    while (inputStream.read(buffer, 0, buffer.size).also { length = it } != -1) {
                        outputStream.write(buffer, 0, length)
                    }
                    outputStream.close()
                    inputStream.close()
                    fileDescriptor.close()
                    resolvedPath = file.path

                } else if (uri.authority == "com.android.providers.media.documents") {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":")
                    split[0]
                    // Media documents are not copied. PathResolver maps them to a path.
                    resolvedPath = PathResolver.getPath(context, uri, "app name")

                } else {
                    // Another document provider: getFilePath below copies the pick.
                    resolvedPath = null
                }

        } else {

            // For URIs that are not documents: photos content URIs use their last path segment,
            // other content URIs go through PathResolver, and file URIs use their path as it is.
            if ("content".equals(uri.scheme, ignoreCase = true)) {
                resolvedPath = if (uri.authority == "com.google.android.apps.photos.content") {
                    uri.lastPathSegment!!
                } else {
                    PathResolver.getPath(context, uri, "your app name")
                }

            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                resolvedPath = uri.path!!
            } else {
                throw NullPointerException()
            }
        }


        println("### EL PATH2 ES: $resolvedPath")
        // filePath comes from getFilePath, whichever branch ran above. Each resolved pick
        // appends one entry to filePaths, with null stored as "".
        filePath=  getFilePath(requireContext(), lifecycleScope, uri)
        filePaths.add(filePath ?: "")
    }

    /**
     * Request code 777 opens the picker once the first permission is granted. An empty
     * grantResults array counts as a denial and shows the toast.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 777) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // El permiso fue otorgado, se abre el selector de archivos
                openFilePicker()
            } else {
                // El permiso fue denegado, muestra un mensaje
                Toast.makeText(
                    requireContext(),
                    getString(R.string.permission_denied),
                    LENGTH_SHORT,
                ).show()
            }
        }
    }

    /**
     * Makes the dialog window full screen with a transparent background on every start. The !!
     * throws if the dialog has no window.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = androidx.navigation.Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        // An enabled callback with an empty handler consumes Back presses sent through the
        // activity's dispatcher while this view's lifecycle is active.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)


        val id= publishForumId.value
        if (id!= null){
            println("### EL ID PARA RESPUESTA FORUM ES :$id")
        }

        val isResValid = isResValidForum.value

        val isAvailable = isForumAvailable.value
        //activacion / desactivacion de comentarios
        if (isAvailable!=null){
            if (isAvailable){
                getBinding().progressBar.visibility = View.VISIBLE
            }else{
                getBinding().progressBar.visibility = View.GONE
            }
        }


        // Passes this fragment, as the ForumActions implementation, to the view model.
        getMyViewModel().setNavigator(this)
        //creacion de dialog


        println("### CREATE DIALOG")
        getBinding().sendButton.setOnClickListener { onSendButtonClicked() }
        getBinding().attachButton.setOnClickListener {
            openFilePicker()

        }
        getBinding().cancelButton.setOnClickListener { clearReplyInput() }
        val loader = getBinding().loader
        // The loader plays until the first emission from comments, which stops it and hides it.
        if (!loader.isAnimating) {
            loader.playAnimation()
        }
        // The fetch starts before the observers are attached. LiveData hands the latest value to a
        // new observer, so an early result still arrives.
        loadForumAnswer()
        getMyViewModel().forumAnswers.observe(viewLifecycleOwner) {
            // Null answers are skipped, so commentsData keeps its previous value.
            if (it!=null){
                getMyViewModel().commentsData.value = it
            }
        }
        getMyViewModel().comments.observe(viewLifecycleOwner) {
            if (getBinding().loader.isAnimating) {
                getBinding().loader.cancelAnimation()
            }
            getBinding().loader.visibility = View.GONE
            // A null or empty list shows the empty state. Only a non-null list replaces the
            // adapter contents, which are cleared and refilled in full.
            if (!it.isNullOrEmpty()){
                getBinding().emptyState.root.visibility = View.GONE
            }else{
                getBinding().emptyState.root.visibility = View.VISIBLE
            }

            if (it!=null){
                val commentAdapter = getMyViewModel().commentAdapter
                commentAdapter.comments.clear()
                commentAdapter.comments.addAll(it)
                commentAdapter.notifyDataSetChanged()
            }
        }
    }
    /**
     * Builds the request from stored credentials plus the publication and the exercise, runs it in
     * the view model scope, and hands the result to handleForumAnswer. It runs when the view is
     * created and again after each added comment.
     */
    fun loadForumAnswer(){
        println("### EJECUTANDO FORO GET RPTA")
        val myViewModel = getMyViewModel()
        val idPublish: String = publishForumId.value ?: ""
        val classroom: String =  exercise.value?.classroom ?: ""
        val course: String =  exercise.value?.course?:""
        // The group is passed here as nullable, while onSendButtonClicked turns a null group into
        // an empty string.
        val group: String? =  exercise.value?.finalGroup
        val period: String =  exercise.value?.period?:""
        val preferences = myViewModel.preferences
        val params = GetForumAnswerUseCase.Params(
            preferences.getToken(),
            preferences.getUserId(),
            preferences.getSchoolCode(),
            preferences.getYear(),
            preferences.getProfile(),
            preferences.getStudentCode(),
            idPublish,
            classroom,
            course,
            group,
            period
        )
        myViewModel.getForumAnswerUseCase.invoke(myViewModel.viewModelScope, params) {
            myViewModel.handleForumAnswer(it)
        }
    }
    /**
     * commentPosition decides between a reply and a new comment. filePaths is sent as null when
     * nothing is attached. The input text is not cleared here.
     */
    private fun onSendButtonClicked() {
        val comment = getBinding().commentInput.text.toString()
        val idPublish: String =  publishForumId.value ?: ""
        val classroom: String =  exercise.value?.classroom ?: ""
        val course: String =  exercise.value?.course?:""
        val group: String =  exercise.value?.finalGroup?: ""
        val period: String =  exercise.value?.period?:""

        if (commentPosition != null) {

            // Si hay una ubicación de respuesta, agregar como respuesta
            getMyViewModel().addReplyToComment(
                replyCommentId!!,
                idPublish,
                classroom,
                course,
                group,
                period,
                comment,
                if (filePaths.isNotEmpty()) filePaths else null,
                commentPosition,
            )
        } else {
            // De lo contrario, agregar como un nuevo comentario
            getMyViewModel().addComment(
                idPublish,
                classroom,
                course,
                group,
                period,
                comment,
                if (filePaths.isNotEmpty())filePaths else null,
            )
        }

    }

    /**
     * The paths are copied before filePaths is cleared, so the deletion coroutine works on a
     * snapshot. Files picked after this point are not deleted.
     */
    override fun onCommentAdded(message: String?, comment: ForumCommentView, position: Int?) {
        // Elimina las copias locales de los archivos adjuntos
        val paths = filePaths.toList()
        filePaths.clear()
        lifecycleScope.launch {
            paths.forEach { File(it).delete() }
        }
        // Emptying the attach list and reply mode makes the next send a new top-level comment.
        val attachAdapter = getMyViewModel().attachAdapter
        attachAdapter.items.clear()
        attachAdapter.notifyDataSetChanged()
        getBinding().replyContainer.visibility = View.GONE
        commentPosition = null
        replyCommentId = null
        showToast(message)
        loadForumAnswer()
        // When a position is given, that comment row is also refreshed, in addition to the full
        // reload started above.
        if (position != null) {
            val myViewModel = getMyViewModel()
            myViewModel.viewModelScope.launch {
                myViewModel.commentAdapter.notifyItemChanged(position)
            }
        }
        callbackForumIsAnswer()
    }




    override fun onReplyClicked(position: Int, comment: ForumCommentView) {
        // Replies are ignored unless the forum is available. This sets the reply-mode fields used
        // by onSendButtonClicked and shows the banner with the author's first name.
        if (isForumAvailable.value==true){
            println("### LA POSICION PARA AGREGAR COMENTARIO ES: $position")
            commentPosition = position
            replyCommentId=comment.id
            // Mostrar el EditText y el espacio para la respuesta
            val inputMethodManager = requireContext().getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            getBinding().commentInput.requestFocus()
            getBinding().replyContainer.visibility = View.VISIBLE
            // Mostrar mensaje de respuesta
            getBinding().replyText.text = "Responder a: ${comment.firstName}"
        }

    }

    override fun showPreview(file: String?) {
        // A null or empty file reference opens nothing.
        if (file!=null && file.isNotEmpty()) {
            val previewDialog = PreviewDialogFragment()
            previewDialog.arguments = bundleOf(
                "URL_PREVIEW_KEY" to file
            )
            previewDialog.show(childFragmentManager,getString(R.string.preview_dialog_fragment))
        }
    }

    /**
     * Stores the name, type and size for saveDownloadedFile, shows loading, and starts the
     * download. A missing size becomes "1", and missing ids become empty strings.
     */
    override fun onDownloadClicked(attachRequest: AttachRequestView) {
        downloadName=attachRequest.name
        fileMimeType = attachRequest.type
        fileBytes = attachRequest.bytes ?: "1"
        val myViewModel = getMyViewModel()
        val requestId = attachRequest.publishId ?: ""
        val attach = attachRequest.attach ?: ""
        myViewModel.showLoading(true)
        val preferences = myViewModel.preferences
        val params = GetDownloadFileUseCase.Params(
            preferences.getToken(),
            requestId,
            attach,
            preferences.getUserId(),
            preferences.getSchoolCode(),
            preferences.getYear(),
            preferences.getUserType(),
            preferences.getUserName(),
            null
        )
        myViewModel.getDownloadFileUseCase.invoke(myViewModel.viewModelScope, params) {
            myViewModel.handleDownloadFile(it)
        }
    }

    /**
     * The entry is removed by position from the adapter but by equality from attachRequests and
     * filePaths. filePaths.remove drops only the first equal path, so two picks that resolved to
     * the same path leave one entry behind.
     */
    override fun onAttachmentRemoved(attachRequest: AttachRequestView, position: Int) {
        val attachAdapter = getMyViewModel().attachAdapter
        attachAdapter.items.removeAt(position)
        attachAdapter.notifyDataSetChanged()
        attachRequests.remove(attachRequest)
        filePaths.remove(attachRequest.path)
    }
    /**
     * Accepts any MIME type through a chooser. The result comes back to onActivityResult with
     * request code 111.
     */
    fun openFilePicker() {
        val intent = Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT)
        startActivityForResult(Intent.createChooser(intent, "Seleccione un archivo"), 111)
    }
    /**
     * Clears the text, reply mode and focus, and hides the keyboard. Attached files are kept.
     */
    fun clearReplyInput() {
        // Limpiar el texto del EditText
        getBinding().commentInput.setText("")
        // "Cancelar" ends reply mode too.
        commentPosition = null
        replyCommentId = null
        getBinding().replyContainer.visibility = View.GONE
        getBinding().commentInput.clearFocus()
        // Ocultar el teclado
        val inputMethodManager = requireContext().getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * The name and size are captured before the launch. The save runs on the IO dispatcher, and
     * loading is hidden back on the scope's dispatcher.
     */
    override fun saveDownloadedFile(responseBody: ResponseBody) {
        getMyViewModel().showLoading(true)
        var file: File? = null
        val activity = requireActivity()
        val namefile=downloadName
        val fileBytesFinal=fileBytes
        lifecycleScope.launch{
            file = withContext(Dispatchers.IO) {
                // The default "1" parses to 1. Non-numeric text throws NumberFormatException
                // inside the coroutine before anything is saved.
                val bytes = fileBytesFinal.toLong()
                FileUtils.saveFile(
                    activity,
                    namefile,
                    bytes,
                    responseBody
                )
            }
            // Opened once the save is done.
            getMyViewModel().showLoading(false)
            // Opening reads downloadName and fileMimeType at this point, not when the save began.
            // An open failure is swallowed and the saved file stays.
            try {
                FileUtils.openFile(requireActivity(),requireContext(),fileMimeType,downloadName)
            } catch (e: Exception) {
                //archivo se guardó pero no se pudo abrir
            }
        }


    }
}
