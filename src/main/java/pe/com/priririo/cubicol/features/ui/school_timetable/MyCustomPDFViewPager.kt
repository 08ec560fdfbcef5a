package pe.com.priririo.cubicol.features.ui.school_timetable

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import es.voghdev.pdfviewpager.library.PDFViewPager
import pe.com.priririo.cubicol.data.remote.SchoolApi
import java.io.File

/**
 * A PDF from the school's server shown in [container]: the file at [url] (relative to the server or
 * absolute) is downloaded into the app's cache, then its pages show in a PDFViewPager. While it loads,
 * and if it cannot be had, [container] says so.
 */
class MyCustomPDFViewPager(private val context: Context, private val url: String?, private val container: ViewGroup) : KoinComponent {
    private val api: SchoolApi by inject()
    var pdfView: PDFViewPager? = null
        private set

    init {
        show("Cargando documento…")
        CoroutineScope(Dispatchers.Main).launch {
            val file = runCatching {
                val body = api.schoolLifeFile(url!!)
                withContext(Dispatchers.IO) {
                    File(context.cacheDir, url.substringAfterLast('/').ifEmpty { "documento.pdf" }).also { file ->
                        body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                    }
                }
            }.getOrNull()
            if (file == null) show("No se pudo descargar el documento")
            else {
                container.removeAllViews()
                pdfView = PDFViewPager(context, file.path).also {
                    container.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
        }
    }

    private fun show(text: String) {
        container.removeAllViews()
        container.addView(TextView(context).apply {
            this.text = text
            setTextColor(0xFF616161.toInt())
            setPadding(32, 32, 32, 32)
        })
    }
}
