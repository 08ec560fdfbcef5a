/*
 * Exercises the wall of publications on the main screen, its attachments, the gallery and the
 * recorded-class video against the test server. wall() stores a session, opens the main screen and
 * clicks the publications tab. tap finds a shown view by its text and climbs to the nearest view
 * with a click listener. Attachment tests register a file viewer with addViewer before expecting
 * an intent, and they check what was written to the app's files directory.
 */
package pe.com.priririo.cubicol.features

import android.content.Intent
import android.view.View
import android.widget.VideoView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.PublishMultiAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import pe.com.priririo.cubicol.AppTest
import pe.com.priririo.cubicol.addViewer
import pe.com.priririo.cubicol.assertShows
import pe.com.priririo.cubicol.cutBody
import pe.com.priririo.cubicol.features.ui.publish.PublishFragment
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.openMain
import pe.com.priririo.cubicol.saveScreen
import pe.com.priririo.cubicol.storeSession
import pe.com.priririo.cubicol.visibleTexts
import pe.com.priririo.cubicol.started
import pe.com.priririo.cubicol.waitFor
import pe.cubicol.android.nsfatima.R

class WallTest : AppTest() {
    private fun MainActivity.tap(text: String, row: Boolean = false) {
        // findViewsWithText collects every view whose text contains the string, ignoring case. The
        // first one that is shown is used.
        val found = ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        var v: View = found.firstOrNull { it.isShown } ?: throw AssertionError("$text not shown")
        // With row set to true, the climb starts two parents up, so it reaches a listener on the
        // row rather than one nearer the label.
        if (row) v = v.parent.parent as View
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        waitFor(2) { false }
    }

    private fun wall() = storeSession(server, config).let { openMain() }.also {
        it.findViewById<View>(R.id.publishFragment).performClick()
        waitFor(2) { false }
    }

    /**
     * Goes from the activity's first fragment to its last child, the current screen, and then to
     * that screen's last DialogFragment. It throws if no dialog is open.
     */
    private fun dialog(main: MainActivity) = main.supportFragmentManager.fragments[0].childFragmentManager.fragments.last()
        .childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView

    @Test
    fun theWallShowsNineKindsOfPostsAndAPullReloadsIt() {
        val main = wall()
        assertShows(main, "Hola, Carlos", "Código: FAM001", "Clase en línea: repaso de Matemática", "Unirse",
            "programa_aniversario.pdf", "Nuestros alumnos ganan el concurso de oratoria")
        saveScreen(main, "wall")
        val list = main.findViewById<RecyclerView>(R.id.recyclerPublish).adapter!!
        // Each of the nine view types, 0 through 8, appears at least once among the rows.
        assertEquals((0..8).toSet(), (0 until list.itemCount).map { list.getItemViewType(it) }.toSet())
        server.collection("publishes").add(JsonObject().apply {
            addProperty("type", "M"); addProperty("typeP", 3); addProperty("date", "2026-03-20 09:00")
            addProperty("title", "Suspensión de clases por feriado") })
        // The refresh listener is private to SwipeRefreshLayout, so it is read by reflection from
        // mListener and called directly, as a pull gesture would. The new post and the old posts
        // must both appear afterwards.
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertShows(main, "Suspensión de clases por feriado", "Clase en línea: repaso de Matemática")
    }

    @Test
    fun anAttachmentIsCopiedIntoTheAppsFilesOpenedInAViewerAndPreviewed() {
        val main = wall()
        addViewer(main)
        main.tap("Descargar")
        val viewer = started(main)
        // The downloaded copy is offered through the app's file provider as a content URI,
        // together with the PDF type.
        assertEquals("content://pe.cubicol.android.nsfatima.fileprovider/files/programa_aniversario.pdf", viewer.dataString)
        assertEquals("application/pdf", viewer.type)
        // The copy in filesDir has the same length as the server's source file.
        assertEquals(File("stubs/server/files/programa_aniversario.pdf").length(),
            File(main.filesDir, "programa_aniversario.pdf").length())
        // Tapping the attachment row opens a preview dialog that shows the file's name.
        main.tap("programa_aniversario.pdf", row = true)
        assertEquals(true, waitFor { "programa_aniversario.pdf" in visibleTexts(dialog(main)) })
    }

    @Test
    fun theGalleryShowsAlbumsTheirPhotosAndTheViewerCountsThem() {
        val main = wall()
        // Scrolls to position 4 so that the gallery post is bound and its photo view exists.
        main.findViewById<RecyclerView>(R.id.recyclerPublish).scrollToPosition(4)
        waitFor(1) { false }
        main.findViewById<View>(R.id.photo).performClick()
        assertShows(main, "Día del Logro 2026", "Aniversario 2025", "Portada", "Exposición de 3.° A", "Premiación")
        main.tap("Aniversario 2025")
        assertShows(main, "Desfile escolar", "Kermes familiar")
        saveScreen(main, "gallery")
        main.tap("Desfile escolar")
        // The viewer dialog lists its texts in this order, and 2/3 marks the second of three
        // photos.
        assertEquals(listOf("Opciones", "Cerrar", "2/3", "Desfile escolar"), visibleTexts(dialog(main)))
    }

    @Test
    fun aRecordedClassPlaysAndBackLeavesIt() {
        val url = config.getBaseUrl() + "files/saludo_director.mp4"
        val main = open(R.id.videoPreviewFragment, bundleOf("BUNDLE_VIDEO_RECORD_CLASSROOM" to url))
        val video = shadowOf(main.findViewById<VideoView>(R.id.videoView))
        // The URL from the bundle reaches the VideoView, and playback has started.
        assertEquals(url, video.videoURIString)
        assertEquals(ShadowVideoView.START, video.currentVideoState)
        saveScreen(main, "video")
        main.tap("Volver")
        assertEquals(R.id.newsNoveltiesFragment, main.navController.currentDestination!!.id)
    }

    @Test
    fun anAttachmentOfUnknownSizeOpensAMissingOneFailsAndNoViewerIsSaid() {
        // In PUB004, the first attachment is given a size of 0 and the second a name the server
        // does not have.
        val files = server.collection("publishes").first { it["id"].asString == "PUB004" }["attachFilesView"].asJsonArray
        files[0].asJsonObject.addProperty("bytes", "0")
        files[1].asJsonObject.addProperty("name", "perdido.pdf")
        val main = wall()
        main.findViewById<RecyclerView>(R.id.recyclerPublish).scrollToPosition(5)
        waitFor(1) { false }
        main.tap("lista_utiles_3sec.pdf")
        // With no app able to open the file, the screen shows the noVisorToFile message.
        assertEquals(main.getString(R.string.noVisorToFile), ShadowToast.getTextOfLatestToast())
        addViewer(main)
        main.tap("lista_utiles_3sec.pdf")
        assertEquals("application/pdf", started(main).type)
        // Once a viewer exists, the whole file arrives even though the post listed 0 bytes.
        assertEquals(763L, File(main.filesDir, "lista_utiles_3sec.pdf").length())
        main.tap("perdido.pdf")
        assertEquals("No se pudo descargar perdido.pdf", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aReusedAttachmentRowShowsItsFilesAndACutDownloadIsNotOpened() {
        val posts = server.collection("publishes")
        // Adds a copy of PUB004 under the id PUB010 with no attachments.
        posts.add(posts.first { it["id"].asString == "PUB004" }.deepCopy().apply { addProperty("id", "PUB010"); add("attachFilesView", JsonArray()) })
        val main = wall()
        val list = main.findViewById<RecyclerView>(R.id.recyclerPublish)
        val adapter = list.adapter as PublishMultiAdapter
        // One holder of view type 7 is bound first to the empty copy and then to PUB004. The
        // attachment list must be visible again, so rebinding has to undo what the empty post hid.
        val row = adapter.createViewHolder(list, 7)
        adapter.bindViewHolder(row, adapter.list.indexOfFirst { it.id == "PUB010" })
        adapter.bindViewHolder(row, adapter.list.indexOfFirst { it.id == "PUB004" })
        assertEquals(View.VISIBLE, row.itemView.findViewById<View>(R.id.attachList).visibility)
        addViewer(main)
        main.tap("Descargar")
        // Takes the first viewer intent off the queue, so the later check sees only starts caused
        // by the cut download.
        started(main)
        val wall = main.supportFragmentManager.fragments[0].childFragmentManager.fragments.last() as PublishFragment
        // Feeds a body that ends early into the download callback. The failure is reported, no
        // viewer is started and no partial file is left behind.
        wall.onAttachDownload(cutBody())
        assertEquals(true, waitFor { ShadowToast.getTextOfLatestToast() == "No se pudo descargar programa_aniversario.pdf" })
        assertEquals(null, shadowOf(main).nextStartedActivity)
        assertEquals(false, File(main.filesDir, "programa_aniversario.pdf").exists())
    }

    @Test
    fun aNameWithoutASpaceAfterItsCommaGreetsByTheFirstName() {
        storeSession(server, config)
        config.put("userType", "ALU")
        // With userType ALU, the greeting takes the name after the comma even when no space
        // follows the comma.
        config.put("userName", "Rojas Pérez,Lucía")
        val main = openMain()
        main.findViewById<View>(R.id.publishFragment).performClick()
        assertShows(main, "Hola, Lucía")
    }

    @Test
    fun anEmptyWallAnEmptyGalleryAndNoVideoShowWhatTheScreensShow() {
        server.collection("publishes").clear()
        val main = wall()
        // An empty server list gives a wall with no rows.
        assertEquals(0, main.findViewById<RecyclerView>(R.id.recyclerPublish).adapter!!.itemCount)
        main.navController.navigate(R.id.galleryFragment)
        assertShows(main, "No hay álbumes", "Reintentar")
        // Opened without a video URL, the preview still shows its back button.
        main.navController.navigate(R.id.videoPreviewFragment)
        assertShows(main, "Volver")
    }
}
