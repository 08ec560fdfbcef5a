/*
 * Shows one image from the "imageUri" argument in a dialog and closes on its button; all the
 * wiring happens in onCreateView.
 */
package imagedetail

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import databinding.DialogImageDetailBinding
import pe.cubicol.android.nsfatima.R

/** An image shown large (argument "imageUri", a local file or content address); "Cerrar" closes it. */
class ImageDetailDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<DialogImageDetailBinding>(inflater, R.layout.dialog_image_detail, container, false)
        // Views are looked up by ID under the binding root; without the argument the image view
        // stays empty.
        arguments?.getString("imageUri")?.let { binding.root.findViewById<ImageView>(R.id.ivDetail).setImageURI(Uri.parse(it)) }
        binding.root.findViewById<Button>(R.id.btnDetailClose).setOnClickListener { dismiss() }
        return binding.root
    }
}
