package pe.com.priririo.cubicol.features.ui.fileExplorer

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import databinding.FragmentFileExplorerBinding
import explorer.BackPressedHandler
import explorer.FileExplorerNavigator
import explorer.FileExplorerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.cubicol.android.nsfatima.R
import java.io.File

class FileExplorerFragment : BaseFragment<FragmentFileExplorerBinding, FileExplorerViewModel>() ,
    FileExplorerNavigator {

    // BR variable id
    override fun getBindingVariable(): Int = 77
    override fun getLayoutId(): Int = R.layout.fragment_file_explorer
    override fun getMyViewModel(): FileExplorerViewModel = getViewModel()

  lateinit var navController: NavController

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

   // Uses the fragment's own lifecycleScope, not the view's, and moves loadFileList off the main
   // thread.
   lifecycleScope.launch {
       withContext(Dispatchers.IO){
           myViewModel.loadFileList()
       }
   }
  }

  override fun onFragmentViewReady(view: View) {

    // Found through the activity's nav host; the enrollment button below uses it to check the
    // current destination.
    navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)

    // Bound to viewLifecycleOwner, so the handler is removed when this view is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressedHandler(this))

    viewDataBinding.addButton.setOnClickListener {
      navigateToWeb(this@FileExplorerFragment)
    }

    viewDataBinding.enrollmentButton.setOnClickListener {
      val currentDestination = navController.currentDestination?.id
      // Only acts while this fragment is still the current destination, so a second tap after
      // navigation has begun does nothing.
      if (currentDestination == R.id.fileExplorerFragment) {
        enrollmentSetting(this@FileExplorerFragment)
      }
    }

    myViewModel.apply {

      setNavigator(this@FileExplorerFragment)

      fileList.observe(viewLifecycleOwner) { newFileList ->
        val adapter = myViewModel.adapter
        // Clearing and then adding replaces the whole list, and notifyDataSetChanged redraws every
        // row.
        adapter.files.clear()
        adapter.files.addAll(newFileList)
        adapter.notifyDataSetChanged()

        if (newFileList.isEmpty()) {
          viewDataBinding.emptyView.root.visibility = View.VISIBLE
        } else {
          viewDataBinding.emptyView.root.visibility = View.GONE
        }

      }
    }
  }


  override fun openFile(file: File) {
    // Takes the text after the last dot, so "notes.final.pdf" gives "pdf". A name with no dot
    // gives back the whole name, such as "README", which MimeTypeMap normally doesn't recognise.
    val ext = file.name.split(".").last() //obtenemos la extension del archivo
    val hasExtension = MimeTypeMap.getSingleton().hasExtension(
      ext
    ) // saber si es un tipo de archivo valido
    var extTypeFile = if (hasExtension) MimeTypeMap.getSingleton().getMimeTypeFromExtension(
      ext
    ) else "" // si tiene una extension valida, la asignamos
    // A file that can't be opened is told with the no-viewer message.
    try {
      // Any exception thrown while opening, such as a missing FileProvider path or no activity to
      // start, ends in the same toast.
      openFileWithIntent(file)
    } catch (e: Exception) {
      showToast(getString(R.string.noVisorToFile))
    }
  }

  fun openFileWithIntent(file: File) {
    val packageM = requireActivity().packageManager
    val pathFull = file.path
    val ext = file.name.split(".").last()
    val hasExtension = MimeTypeMap.getSingleton().hasExtension(
      ext
    ) // saber si es un tipo de archivo valido
    val extTypeFile = if (hasExtension) MimeTypeMap.getSingleton().getMimeTypeFromExtension(
      ext
    ) else "" // si tiene una extension valida, la asignamos
    println("### EL MIME TYPE PARA BUSCAR APP ES :$extTypeFile")
    val intent = Intent(Intent.ACTION_VIEW)
    // This intent carries only a type and is used just to ask which installed apps can view that
    // MIME type.
    intent.type = extTypeFile
    val lResolverInfo = packageM.queryIntentActivities(
      intent,
      PackageManager.MATCH_DEFAULT_ONLY
    ) // lista de apps para abrir el file
    if (lResolverInfo.isNotEmpty()) {
      println("### LA LISTA DE PACKAGE es valida :$lResolverInfo")
      var intent2 = Intent()
      intent2.action = Intent.ACTION_VIEW
     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

        // The path string is turned into a Uri and back into a File. For a plain absolute path
        // such as "/data/x/a.pdf", uri.path is the same path.
        var uri = pathFull.toUri()
        val path = File(uri.path)
        // If getUriForFile throws, for example because the file is outside the provider's
        // configured paths, uri keeps the file-path Uri built above.
        try {
          uri = FileProvider.getUriForFile(
            requireContext(),
            "pe.cubicol.android.nsfatima.fileprovider",
            path
          )
          println("### EL URI ES : ${uri.path}")
        } catch (e: Exception) {
          println("### ERROR, EL ERROR ES : ${e.message}")

        }
        intent2.setDataAndType(uri, extTypeFile)
        // NO_HISTORY keeps the viewer activity off the back stack once the user leaves it.
        intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
      } else {
        println("## metodo tradicional")
        val uri = pathFull.toUri()
        val path: File = File(uri.path)
        val uriFile = FileProvider.getUriForFile(
          requireContext(),
          "pe.cubicol.android.nsfatima.fileprovider",
          path
        )
        intent2.setDataAndType(uriFile, extTypeFile)
      }
      // The viewer needs this read grant to open the content URI.
      intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      startActivity(intent2)
    } else {
      println("### LA LISTA DE PACKAGE es vacia")
      val extValid = when (extTypeFile) {
        "image/jpg", "image/jpeg", "image/png" -> "image/*"
        else -> ""
      }
      if (extValid.equals("image/*", true)) {
        println("#### ES UNA IMAGEN")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          var uriFile = pathFull.toUri()
          val path = File(uriFile.path)
          try {
            uriFile = FileProvider.getUriForFile(
              requireContext(),
              "pe.cubicol.android.nsfatima.fileprovider",
              path
            )
          } catch (e: Exception) {
            println("### ERROR, EL ERROR ES : ${e.message}")
          }
          val intent2 = Intent()
          intent2.action = Intent.ACTION_VIEW
          intent2.setDataAndType(uriFile, "image/*")
          // Assigning flags here replaces any flags set before rather than adding to them.
          intent2.flags =
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
          startActivity(intent2)
        }
      } else {
        println("#### ELSE , NO ES UNA IMAGEN")
        showToast(getString(R.string.noVisorToFile))
      }
    }
  }

  override fun deleteFileAt(file: File, position: Int) {
    try {
      // The result of delete is ignored, so the row below is removed even if the file stays on
      // disk.
      file.delete()
    } catch (_: Exception) {}

    val adapter = myViewModel.adapter
    // position must be a valid index into adapter.files, or removeAt throws
    // IndexOutOfBoundsException.
    adapter.files.removeAt(position)
    adapter.notifyDataSetChanged()
  }

  override fun shareFile(path: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "*/*"
    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.putExtra(Intent.EXTRA_SUBJECT, "")
    intent.putExtra(Intent.EXTRA_TEXT, "")
    // The authority must match a FileProvider declared for this package, or getUriForFile throws
    // before the share starts.
    intent.putExtra(
      Intent.EXTRA_STREAM,
      FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.fileprovider", File(path))
    )
    startActivity(intent)
  }
}
