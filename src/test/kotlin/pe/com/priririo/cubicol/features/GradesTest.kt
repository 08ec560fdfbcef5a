/*
 * Tests the report cards, the library, virtual exams and the downloaded-files screen against the
 * school-server replacement. Each test opens its destination through open, taps views found by
 * text or id, and idles for about a second around each click. Results are read from the screen's
 * texts, dialogs, toasts, started intents, files in the app's storage and, for the exam, the
 * WebView's last loaded URL. Some tests first empty or edit server collections to reach the empty
 * and failure cases.
 */
package pe.com.priririo.cubicol.features

import android.app.DownloadManager
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import pe.com.priririo.cubicol.*
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.features.ui.virtual_library.LibraryDetailFragment
import pe.com.priririo.cubicol.features.ui.virtualExam.VirtualExamFragment
import pe.cubicol.android.nsfatima.R
import java.io.File

class GradesTest : AppTest() {
    /**
     * Polls the latest dialog's texts; it passes only once a dialog is shown and holds every given
     * text.
     */
    private fun dialogShows(vararg text: String) = assertTrue(waitFor {
        ShadowDialog.getLatestDialog()?.window?.decorView?.let { visibleTexts(it).containsAll(text.toList()) } == true
    })

    private fun tap(main: MainActivity, text: String) {
        // Idles first so a list bound in the last step is laid out. findViewsWithText matches
        // case-insensitive substrings, so the first shown view containing the text is used, and
        // first throws if none is shown.
        waitFor(1) { false }
        val all = ArrayList<View>()
        main.window.decorView.findViewsWithText(all, text, View.FIND_VIEWS_WITH_TEXT)
        var v = all.first { it.isShown }
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        waitFor(1) { false }
    }

    /**
     * findViewById searches the whole activity, so when several rows share an id, the first one
     * found is clicked.
     */
    private fun click(main: MainActivity, id: Int) = main.findViewById<View>(id).performClick().also { waitFor(1) { false } }

    /**
     * Takes the nav host's first fragment; the casts below need the tested destination to be the
     * one shown.
     */
    private fun screen(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments[0]

    private fun toast(text: String) = assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == text })

    @Test
    fun theReportCardShowsGradesConductSummaryAndPdf() {
        val main = open(R.id.qualificationFragment)
        assertShows(main, "Matemática", "Inglés", "Promedio general: A")
        val rows = main.findViewById<RecyclerView>(R.id.rvCourses)
        // The fifth button of every course row must end at the same right edge, so the grade
        // columns line up.
        assertEquals(1, (0 until rows.childCount).map { rows.getChildAt(it).findViewById<View>(R.id.btnFifth).right }.distinct().size)
        click(main, R.id.ivExpand)
        assertShows(main, "Respeta las normas de convivencia del aula y de la institución")
        saveScreen(main, "report-card")
        click(main, R.id.btnFirst)
        dialogShows("Matemática", "Periodo 1: A", "Resuelve problemas de cantidad")
        ShadowDialog.getLatestDialog().dismiss()
        click(main, R.id.btnGeneratePdf)
        // Example: student ALU001 and period 1 give libreta_ALU001_P1.pdf in the app's files
        // directory.
        assertTrue(waitFor { File(main.filesDir, "libreta_ALU001_P1.pdf").isFile })
        waitFor(1) { false }
        // Save on the dialog shares the PDF, which shows up as an ACTION_SEND intent.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.saveButton).performClick()
        assertEquals(Intent.ACTION_SEND, started(main).action)
    }

    @Test
    fun theReportCardByPeriodLoadsThePeriodPageAndPdf() {
        val main = open(R.id.qualificationV2Fragment)
        assertShows(main, "I Bimestre", "II Bimestre", "Descargar PDF")
        val card = screen(main) as pe.com.priririo.cubicol.features.ui.qualificationV2.QualificationV2Fragment
        // The period is kept as a string: 1 for the first period, and 2 after the second is
        // tapped.
        assertEquals("1", card.currentPeriodNum)
        tap(main, "II Bimestre")
        assertEquals("2", card.currentPeriodNum)
        saveScreen(main, "report-card-by-period")
        click(main, R.id.btnHelpGuide)
        // With no viewer installed, the help-guide button ends in a toast naming the period 2
        // file.
        toast("No hay una aplicación para abrir este archivo: libreta_ALU001_P2.pdf")
    }

    @Test
    fun theLibraryShowsBooksByTypeAndSearch() {
        val main = open(R.id.libraryFragment)
        assertShows(main, "Los ríos profundos", "El sistema solar")
        tap(main, "Cuentos")
        assertShows(main, "Relatos breves de autores peruanos para el plan lector.", "Paco Yunque")
        saveScreen(main, "library")
        // setQuery with submit false filters as the text is typed, so a book of the other category
        // disappears.
        main.findViewById<SearchView>(R.id.searchView).setQuery("ríos", false)
        assertShows(main, "Los ríos profundos")
        assertFalse(visibleTexts(main.window.decorView).contains("Paco Yunque"))
        tap(main, "Los ríos profundos")
        main.navController.popBackStack()
        tap(main, "Todos")
        assertEquals(4, main.findViewById<RecyclerView>(R.id.rvBooks).adapter!!.itemCount)
    }

    @Test
    fun aBookIsReadDownloadedAndOpenedAndTheNextShows() {
        val main = open(R.id.libraryFragment)
        tap(main, "El caballero Carmelo")
        assertShows(main, "El caballero Carmelo", "Abraham Valdelomar", "Libros similares: Paco Yunque")
        saveScreen(main, "library-book")
        click(main, R.id.buttonRead)
        // No viewer is installed yet, so Read falls back to a toast.
        toast("No hay una aplicación para abrir el enlace")
        addViewer(main)
        click(main, R.id.linearDownload)
        val book = screen(main) as LibraryDetailFragment
        // The test writes the downloaded file itself and sends the completion broadcast with the
        // download id the fragment holds; the app then has a copy in filesDir and starts a PDF
        // viewer.
        File(main.getExternalFilesDir(""), "libro_caballero_carmelo.pdf").writeText("%PDF-1.4")
        main.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, book.downloadId))
        assertTrue(waitFor { shadowOf(main).peekNextStartedActivity() != null })
        assertEquals("application/pdf", started(main).type)
        assertTrue(File(main.filesDir, "libro_caballero_carmelo.pdf").isFile)
        // linearRight moves to the next book.
        click(main, R.id.linearRight)
        assertShows(main, "Paco Yunque", "César Vallejo")
    }

    @Test
    fun anExamShowsItsAttempts() {
        val main = open(R.id.virtualExamFragment)
        tap(main, "I Bimestre")
        tap(main, "Matemática")
        click(main, R.id.nextButton)
        assertShows(main, "Fracciones, decimales y porcentajes", "Intento 1", "12 / 20", "Intento 2", "18 / 20")
        saveScreen(main, "exam-attempts")
        // Removing the period 2 exams leaves the second period empty; the test only checks that
        // loading ends.
        server.collection("virtualExams").removeIf { it["period"].asString == "2" }
        main.navController.popBackStack()
        tap(main, "II Bimestre")
        assertTrue(waitFor { (screen(main) as VirtualExamFragment).getMyViewModel().isLoading.value == false })
    }

    @Test
    fun takingAnExamFinishesThroughThePageAndAsksBeforeLeaving() {
        val main = open(R.id.examDetailFragment, bundleOf("periodNumber" to "1", "courseId" to "MAT"))
        click(main, R.id.btnStartExam)
        click(main, R.id.btnConfirmStart)
        val web = main.findViewById<WebView>(R.id.myWebView)
        main.onBackPressedDispatcher.onBackPressed()
        dialogShows("¿Desea terminar el examen? Se grabarán sus respuestas.")
        saveScreen(main, "exam-leave")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).performClick()
        // Confirming the leave dialog injects a JavaScript click on the page's save button instead
        // of leaving at once.
        assertEquals("javascript:\$('#btnGrabarExamen').click();", shadowOf(web).lastLoadedUrl)
        (shadowOf(web).getJavascriptInterface("Android") as exam.ExamJsBridge).finishExam()
        // Calling the bridge's finishExam, as the page would, makes the app toast and list the new
        // attempt.
        toast("Examen enviado")
        assertShows(main, "Intento 2")
    }

    @Test
    fun myFilesOpenShareAndDelete() {
        val main = open(R.id.fileExplorerFragment)
        File(main.filesDir, "libreta_ALU001_P1.pdf").writeText("%PDF-1.4")
        // Navigating to the same destination again reloads the list, so the file written after
        // opening shows.
        main.navController.navigate(R.id.fileExplorerFragment)
        assertShows(main, "libreta_ALU001_P1.pdf")
        saveScreen(main, "my-files")
        addViewer(main)
        tap(main, "libreta_ALU001_P1.pdf")
        assertEquals(Intent.ACTION_VIEW, started(main).action)
        tap(main, "Compartir")
        val share = started(main)
        assertEquals(Intent.ACTION_SEND, share.action)
        // The share intent carries FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue(share.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        tap(main, "Eliminar")
        assertFalse(File(main.filesDir, "libreta_ALU001_P1.pdf").exists())
        click(main, R.id.enrollmentButton)
        assertEquals(R.id.enrollmentStudentFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun aMissingPdfAndNoFilesSayso() {
        // With no report-card files on the server, both report-card screens answer with the
        // not-found toast, and My files shows its empty message.
        server.collection("reportCardFiles").clear()
        val main = open(R.id.qualificationFragment)
        click(main, R.id.btnGeneratePdf)
        toast("No se encontró archivo PDF")
        // Resets the toast, so the second wait needs a new toast.
        ShadowToast.reset()
        main.navController.navigate(R.id.qualificationV2Fragment)
        waitFor(1) { false }
        click(main, R.id.btnHelpGuide)
        toast("No se encontró archivo PDF")
        main.navController.navigate(R.id.fileExplorerFragment)
        assertShows(main, "No hay archivos descargados")
    }

    @Test
    fun aSearchWithoutMatchABookWithoutSizeAndAnExamWithoutAttempts() {
        // Drops the byte size of the first book's second attachment, so the detail has to show
        // that book without one.
        server.collection("libraryBooks")[0].getAsJsonArray("attach")[1].asJsonObject.remove("bytes")
        val main = open(R.id.libraryFragment)
        main.findViewById<SearchView>(R.id.searchView).setQuery("zzz", false)
        waitFor(1) { false }
        assertFalse(visibleTexts(main.window.decorView).contains("Paco Yunque"))
        main.findViewById<SearchView>(R.id.searchView).setQuery("", false)
        tap(main, "El caballero Carmelo")
        click(main, R.id.linearLeft)
        // linearLeft on the first book stays put and says so.
        toast("Es el primer libro")
        click(main, R.id.linearDownload)
        File(main.getExternalFilesDir(""), "libro_caballero_carmelo.pdf").writeText("%PDF-1.4")
        main.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, (screen(main) as LibraryDetailFragment).downloadId))
        // With no viewer installed, the completed download gives this toast, but the file is still
        // copied into filesDir.
        toast("No hay una aplicación para abrir este archivo")
        assertEquals("%PDF-1.4", File(main.filesDir, "libro_caballero_carmelo.pdf").readText())
        main.navController.navigate(R.id.examDetailFragment, bundleOf("periodNumber" to "1", "courseId" to "CYT"))
        assertShows(main, "Aún no has rendido este examen")
        click(main, R.id.btnStartExam)
        click(main, R.id.btnConfirmStart)
        val web = main.findViewById<WebView>(R.id.myWebView)
        // After an HTTP error on the exam page, back leads to the detail, which still shows no
        // attempts.
        shadowOf(web).webViewClient.onReceivedHttpError(web, null, null)
        main.onBackPressedDispatcher.onBackPressed()
        assertShows(main, "Aún no has rendido este examen")
    }
}
