/*
 * Tests the courier screens (folders picked in the drawer, reading a message, replying, composing
 * a new message) and also the exercise forum dialog, all against the school-server replacement.
 * Each test opens its destination through open, finds views by exact visible text in the window or
 * a dialog, clicks them, and checks toasts, the shown texts and the server collections the app
 * wrote to. Files are attached by answering the activity the app started for a result, with
 * Robolectric's content resolver supplying the file's bytes and, for a document provider, its
 * display name.
 */
package pe.com.priririo.cubicol.features

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import org.robolectric.fakes.RoboCursor
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import pe.com.priririo.cubicol.AppTest
import pe.com.priririo.cubicol.addViewer
import pe.com.priririo.cubicol.assertShows
import pe.com.priririo.cubicol.features.ui.courier.ComposeReplyFragment
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.model.ExerciseView
import pe.com.priririo.cubicol.saveScreen
import pe.com.priririo.cubicol.started
import pe.com.priririo.cubicol.visibleTexts
import pe.com.priririo.cubicol.waitFor
import pe.cubicol.android.nsfatima.R
import java.io.File

class CourierTest : AppTest() {
    /**
     * The subject of the message that several tests open from the received folder.
     */
    private val feria = "Feria de Ciencias 2026: inscripción de proyectos"

    /** Taps the [nth] view showing [text] in [root], once it shows. */
    private fun tap(root: View, text: String, nth: Int = 0) {
        // Flattens the view tree depth-first, so nth counts matches in layout order; unlike
        // visibleTexts, hidden views are collected and then filtered one by one with isShown.
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        var v: View? = null
        // v keeps the match from the last poll; if the text never shows within the default ten
        // seconds, assertTrue fails with the text as its message.
        assertTrue(text, waitFor { all(root).filter { it is TextView && it.isShown && it.text.toString() == text }.getOrNull(nth).also { v = it } != null })
        // Climbs from the text view to its clickable row or button.
        while (!v!!.isClickable) v = v!!.parent as View
        v!!.performClick()
        // Idles for one second so the click's effects settle.
        waitFor(1) { false }
    }

    /** Picks in a recipient field the one contact its suggestions offer for [name]. */
    private fun pick(field: TextView, name: String) {
        val f = field as AutoCompleteTextView
        f.requestFocus()
        f.setText(name)
        // The typed name must match exactly one contact, or the wait runs out and position 0 below
        // may pick the wrong one.
        waitFor { f.adapter.count == 1 }
        // Calls the field's item listener directly with a ListView over the same adapter at
        // position 0, instead of clicking a dropdown row.
        f.onItemClickListener.onItemClick(ListView(f.context).apply { adapter = f.adapter }, null, 0, 0)
    }

    /**
     * Uses the window's decor view, so taps also reach views in the drawer.
     */
    private val Activity.root get() = window.decorView

    /**
     * Passes once the latest toast equals text within the default wait; the text also serves as
     * the failure message.
     */
    private fun toast(text: String) = assertTrue(text, waitFor { ShadowToast.getTextOfLatestToast() == text })

    private fun folder(main: MainActivity, name: String) {
        // Opens the drawer without animation, so the folder entries are shown and can be tapped at
        // once.
        main.viewDataBinding.drawerLayout.openDrawer(GravityCompat.START, false)
        tap(main.root, name)
    }

    /**
     * Takes the nav host's first child and casts it to the compose screen, which only works while
     * that screen is the one shown.
     */
    private fun compose(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments[0] as ComposeReplyFragment

    @Test
    fun theInboxShowsTheFolderPickedInTheDrawer() {
        val main = open(R.id.courierFragment2)
        folder(main, "Recibidos")
        assertShows(main, "Recibidos", feria, "Rol de evaluaciones del primer periodo")
        // A message from another folder must not appear among the received ones.
        assertTrue("Justificación de inasistencia" !in visibleTexts(main.root))
        saveScreen(main, "courier-inbox")
        // Removing the label 4 messages on the server empties the trash, which the next folder
        // pick reads again.
        server.collection("courierMessages").removeIf { it["label"].asString == "4" }
        folder(main, "Papelera")
        assertShows(main, "Papelera", "No hay mensajes en esta carpeta")
    }

    @Test
    fun aMessageShowsItsBodyAndFilesAndGoesToTheTrash() {
        // Sets ADJ004's attach name before the message loads; the second Descargar below expects
        // the failure toast.
        server.collection("courierAttachments").first { it["id"].asString == "ADJ004" }.addProperty("attach", "falta.png")
        val main = open(R.id.courierFragment2, bundleOf("folder" to 1))
        tap(main.root, feria)
        assertShows(main, feria, "De: Ana Quispe Huamán\nPara: Carlos Rojas Díaz", "Ficha de inscripción.pdf", "Stand feria 2025.png")
        saveScreen(main, "courier-read")
        // The body is loaded into a WebView with loadDataWithBaseURL, so its HTML is checked in
        // the loaded data rather than in the visible texts.
        assertTrue(shadowOf(main.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("<b>Feria de Ciencias 2026</b>"))
        val msg = server.collection("courierMessages").first { it["id"].asString == "MSG003" }
        // Opening the message marks it on the server with read S.
        assertEquals("S", msg["read"].asString)
        tap(main.root, "Descargar")
        toast("Archivo descargado en Mis archivos: ficha_feria_ciencias.pdf")
        assertTrue(File(main.filesDir, "ficha_feria_ciencias.pdf").length() > 0)
        // nth 1 selects the second Descargar button, which belongs to the second attachment.
        tap(main.root, "Descargar", 1)
        toast("No se pudo descargar el archivo")
        tap(main.root, "Más")
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Invokes the popup's listener directly with the move item; the toast and label 4 show
        // that the message went to the trash.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.action_move))
        toast("Mensaje movido a la papelera")
        assertEquals("4", msg["label"].asString)
    }

    @Test
    fun aReplyTakesAContactAndAFileAndIsSent() {
        val main = open(R.id.courierFragment2, bundleOf("folder" to 1))
        tap(main.root, feria)
        tap(main.root, "Responder")
        assertShows(main, "RE: $feria", "Ana Quispe Huamán", "Ficha de inscripción.pdf", "Stand feria 2025.png")
        val b = compose(main).getViewDataBinding()
        // Adds one contact to Cc and one to Bcc; the Bcc chip is then closed, so only To and Cc
        // carry addresses when the message is sent.
        pick(b.txtCc, "Rosa")
        pick(b.txtCco, "Jorge")
        (b.flexCco.getChildAt(0) as com.google.android.material.chip.Chip).performCloseIconClick()
        b.edtMessage.text = "Sí, la inscribiremos."
        // Removes one of the attachments carried over from the original message; the png one is
        // still expected below.
        tap(main.root, "Quitar")
        // The read permission is granted before the clip tap; the test then expects that tap to
        // have started an activity for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val file = File(main.filesDir, "proyecto.pdf").apply { writeText("%PDF-1.4 proyecto") }
        b.imgClip.performClick()
        waitFor(1) { false }
        val pick = shadowOf(main).nextStartedActivityForResult
        // A content URI from the app's own FileProvider; the shadow resolver is then told to serve
        // this file's stream for that URI.
        val uri = FileProvider.getUriForFile(main, "pe.cubicol.android.nsfatima.fileprovider", file)
        shadowOf(main.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        toast("Archivo adjuntado")
        assertShows(main, "Rosa Vargas León", "proyecto.pdf", "Stand feria 2025.png")
        saveScreen(main, "courier-compose")
        b.imgSend.performClick()
        toast("Mensaje Enviado")
        folder(main, "Enviados")
        assertShows(main, "Enviados", "RE: $feria")
        val sent = server.collection("courierMessages").first { it["subject"].asString == "RE: $feria" }
        // Joins To, Cc and Bcc with spaces. Since the Bcc chip was removed, Bcc is empty: To plus
        // a space plus Cc plus a space plus an empty string leaves the trailing space.
        assertEquals("aquispe@colegiosanmartin.edu.pe rvargas@colegiosanmartin.edu.pe ", sent["para"].asString + " " + sent["cc"].asString + " " + sent["cco"].asString)
    }

    @Test
    fun aNewMessageNeedsARecipientAndIsKeptAsADraftOnBack() {
        val main = open(R.id.courierFragment2)
        tap(main.root, "Redactar")
        val b = compose(main).getViewDataBinding()
        // Sending with no recipient is refused with a toast.
        b.imgSend.performClick()
        toast("Agregue al menos un destinatario")
        pick(b.txtPara, "Jorge")
        b.edtSubject.setText("Cambio de horario")
        b.edtMessage.text = "¿El taller empieza a las 3?"
        main.onBackPressedDispatcher.onBackPressed()
        toast("Borrador guardado")
        assertShows(main, "Todos", "Cambio de horario", "Jorge Mendoza Ríos")
    }

    @Test
    fun anExercisesForumShowsItsCommentsAndTakesAnswers() {
        // The forum belongs to exercise EJ001, which is passed to the screen as a parsed
        // ExerciseView argument.
        val json = server.collection("vcExercises").first { it["id"].asString == "EJ001" }
        val main = open(R.id.exerciseDetailFragment, bundleOf("exerciseBundle" to Gson().fromJson(json, ExerciseView::class.java)))
        tap(main.root, "Ver foro")
        // The forum opens as a dialog, so every tap below searches the dialog's window, not the
        // activity's.
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(waitFor { visibleTexts(root).containsAll(listOf("Jorge", "Lucía", "Mateo")) })
        // Sending an empty comment is refused.
        tap(root, "Enviar")
        toast("Escriba un comentario")
        // Replying to the first comment shows a reply-to banner, and the text typed next is posted
        // as a reply.
        tap(root, "Responder")
        assertTrue(waitFor { "Responder a: Jorge" in visibleTexts(root) })
        root.findViewById<TextView>(R.id.commentInput).text = "Porque así los números quedan más pequeños."
        tap(root, "Enviar")
        toast("Respuesta publicada")
        assertTrue(waitFor { "Porque así los números quedan más pequeños." in visibleTexts(root) })
        // A reply that is started and then cancelled leaves replyContainer hidden; this is checked
        // after the next post.
        tap(root, "Responder")
        tap(root, "Cancelar")
        // Answering the picker attaches borrador.txt; the remove button then drops it, so the new
        // comment goes out with no attachment.
        tap(root, "Adjuntar")
        val file = File(main.filesDir, "borrador.txt").apply { writeText("quitado") }
        val uri = FileProvider.getUriForFile(main, "pe.cubicol.android.nsfatima.fileprovider", file)
        shadowOf(main.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        shadowOf(main).nextStartedActivity // the file chooser
        assertTrue(waitFor { "borrador.txt" in visibleTexts(root) })
        root.findViewById<View>(R.id.btnRemoveFile).performClick()
        root.findViewById<TextView>(R.id.commentInput).text = "Un comentario nuevo."
        tap(root, "Enviar")
        toast("Comentario publicado")
        val added = server.collection("forumComments").last()
        // A top-level comment gets an empty parentId, and the reply banner stays hidden after the
        // cancelled reply.
        assertEquals("" to false, added["parentId"].asString to root.findViewById<View>(R.id.replyContainer).isShown)
        assertTrue(server.collection("forumAttachments").none { it["commentId"].asString == added["id"].asString })
        tap(root, "Adjuntar")
        // A document URI on a fake provider: the resolve info makes the provider known, the cursor
        // gives the display name and the supplier gives the bytes, so the row shows apuntes.txt.
        val doc = DocumentsContract.buildDocumentUri("org.example.docs", "apuntes")
        shadowOf(main.packageManager).addResolveInfoForIntent(Intent(DocumentsContract.PROVIDER_INTERFACE),
            ResolveInfo().apply { providerInfo = ProviderInfo().apply { authority = "org.example.docs"; packageName = "org.example" } })
        shadowOf(main.contentResolver).setCursor(doc, RoboCursor().apply { setColumnNames(listOf(OpenableColumns.DISPLAY_NAME)); setResults(arrayOf(arrayOf<Any>("apuntes.txt"))) })
        shadowOf(main.contentResolver).registerInputStreamSupplier(doc) { "apuntes".byteInputStream() }
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(doc))
        shadowOf(main).nextStartedActivity
        assertTrue(waitFor { "apuntes.txt" in visibleTexts(root) })
        addViewer(main)
        // The escaped prefix is part of the link's text, so the match has to include it exactly.
        tap(root, "\uD83D\uDCCE Solución ejercicios de fracciones.pdf")
        assertTrue(started(main).data.toString().endsWith("fracciones.pdf"))
    }
}
