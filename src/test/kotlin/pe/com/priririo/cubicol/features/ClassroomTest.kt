/*
 * Drives the virtual classroom screens against the school-server replacement: the course list, the
 * unit dialog, course detail, sending homework, the student's and the teacher's homework files,
 * the teacher profile, entry from a notification, and screens whose server records are removed.
 * Each test opens the main activity through open or openMain, finds views by their exact visible
 * text, and clicks them, letting the looper and background work run after each click. Assertions
 * read the screen's texts, toasts, started intents and the server collections, which some tests
 * edit so that later steps see less data.
 */
package pe.com.priririo.cubicol.features

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pe.com.priririo.cubicol.AppTest
import pe.com.priririo.cubicol.addViewer
import pe.com.priririo.cubicol.assertShows
import pe.com.priririo.cubicol.cutBody
import pe.com.priririo.cubicol.features.ui.virtual_classroom.makeHomework.ReviewHomeworkFragment
import pe.com.priririo.cubicol.features.ui.virtual_classroom.makeHomework.ReviewTeacherAnswerFragment
import java.io.File
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.model.AnswerTeacherView
import pe.com.priririo.cubicol.openMain
import pe.com.priririo.cubicol.saveScreen
import pe.com.priririo.cubicol.storeSession
import pe.com.priririo.cubicol.visibleTexts
import pe.com.priririo.cubicol.started
import pe.com.priririo.cubicol.waitFor
import pe.cubicol.android.nsfatima.R

private const val U1 = "Unidad I: Nos conocemos y organizamos"
private const val PROF = "Prof: Mendoza Ríos, Jorge"

class ClassroomTest : AppTest() {
    private lateinit var main: MainActivity
    /**
     * This is recomputed on each read, so it follows whatever main currently points to.
     */
    private val texts get() = visibleTexts(main.window.decorView)

    /**
     * A depth-first search for the first shown TextView whose text equals t exactly; a hidden view
     * cuts off its whole subtree, so text inside a hidden container is never found.
     */
    private fun find(v: View, t: String): View? = if (!v.isShown) null else if (v is TextView && v.text.toString() == t) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), t) } }

    /**
     * This is only the most recent dialog, and it throws if no dialog has been shown.
     */
    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView

    /** Taps what shows [text] on the screen (or in its dialog), then lets the app work. */
    private fun tap(text: String, inDialog: Boolean = false) {
        // This is a lambda so that each lookup takes the current dialog or screen, not the one
        // present before the wait.
        val root = { if (inDialog) dialog() else main.window.decorView }
        // The wait's result is ignored; the next line fails with the texts that are shown instead.
        waitFor { find(root(), text) != null }
        var v = find(root(), text) ?: throw AssertionError("no $text in ${visibleTexts(root())}")
        // The matched TextView is often a child of a clickable row, so the loop climbs to the
        // nearest clickable ancestor.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        // Idles for two seconds with a condition that never holds, so that responses and
        // navigation settle before the next step.
        waitFor(2) { false }
    }

    /**
     * Opens main directly on the classroom destination; args carries the notification bundle in
     * one test.
     */
    private fun classroom(args: android.os.Bundle? = null) { main = open(R.id.classroomFragment, args) }

    /**
     * Opens the course list, picks the course row, then picks the first unit in the dialog that
     * follows.
     */
    private fun course() { classroom(); tap("Matemática"); tap(U1, true) }

    /**
     * Gives the data URI of the next activity that main started, waiting until one exists.
     */
    private fun opened() = started(main).data.toString()

    /**
     * The last fragment in the nav host is the screen on top; the casts in the download test rely
     * on this.
     */
    private fun screen() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    @Test
    fun periodsAndCoursesShowFromTheHomeButton() {
        storeSession(server, config)
        main = openMain()
        tap("Aula virtual")
        assertShows(main, "I Bimestre", "II Bimestre", "Matemática", "Jorge Mendoza Ríos", "Educación Física")
        assertTrue(main.findViewById<View>(R.id.viewIndicator).isShown)
        // Four rows of the course list carry the Profesor label.
        assertEquals(4, texts.count { it == "Profesor" })
        saveScreen(main, "classroom")
    }

    @Test
    fun aUnitOpensTheCourseWithItsSessionsActivitiesAndLinks() {
        classroom(); tap("Matemática")
        // Comparing the whole list checks that the dialog shows a heading and then exactly two
        // units, in this order, and nothing else.
        assertEquals(listOf("Elige una unidad", U1, "Unidad II: Cuidamos nuestro ambiente"), visibleTexts(dialog()))
        tap(U1, true)
        assertShows(main, PROF, "I Bimestre", "Sesión 2: Operaciones con fracciones", "Clase en línea: repaso de fracciones")
        saveScreen(main, "course-detail")
        tap("Clase en línea")
        // The online-class row starts an activity whose data is the download_meet string.
        assertEquals(main.getString(R.string.download_meet), opened())
        tap("Sesión 1: Fracciones equivalentes")
        tap("Lectura: fracciones equivalentes")
        // The reading opens inside the app's WebView, not through an intent to another app.
        assertEquals("https://es.khanacademy.org/math/arithmetic/fraction-arithmetic", shadowOf(main.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        saveScreen(main, "web-page")
    }

    @Test
    fun theStudentSendsTextAndAFile() {
        course(); tap("Tarea: operaciones con fracciones")
        assertShows(main, "ficha_fracciones_3A.pdf", "Rúbrica")
        tap("Hacer tarea"); tap("Enviar tarea")
        // Sending straight after Hacer tarea, with nothing written or attached, ends in a failure
        // toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No se pudo enviar la tarea"))
        tap("Adjuntar archivo")
        val file = File(main.cacheDir, "respuestas.txt").apply { writeText("1) 3/4") }
        // Answers the file picker that the attach tap started, with a file URI in the cache
        // directory.
        shadowOf(main).apply { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file))) }
        main.findViewById<EditText>(R.id.etContent).setText("Adjunto mis respuestas")
        tap("Enviar tarea")
        assertShows(main, "¡Tarea enviada!", "Tarea: operaciones con fracciones")
        // The server's records show what was sent: the text, the file's name, and exercise EJ002
        // now marked as answered.
        assertEquals("Adjunto mis respuestas", server.collection("vcHomework").last().get("content").asString)
        assertEquals("respuestas.txt", server.collection("vcHomeworkFiles").last().get("name").asString)
        assertEquals("true", server.collection("vcExercises").first { it.get("id").asString == "EJ002" }.get("answered").asString)
    }

    @Test
    fun myHomeworkTheRubricAndTheTeachersAnswerOpenTheirFiles() {
        course(); tap("Sesión 1: Fracciones equivalentes"); tap("Tarea: simplificación de fracciones")
        assertShows(main, "Profesor, adjunto mi resolución de la página 24.", "resolucion_fracciones_lucia.pdf", "23/03/2026 09:30")
        assertTrue(visibleTexts(dialog()).containsAll(listOf("Rúbrica de evaluación", "Matemática - I Bimestre", "Procedimiento", "Resultado")))
        saveScreen(main, "my-homework")
        ShadowDialog.getLatestDialog().dismiss()
        // No app handles PDFs yet, so this tap only gives the no-viewer toast; after addViewer,
        // the same tap opens the file through the FileProvider content URI.
        tap("Descargar")
        assertEquals(main.getString(R.string.noVisorToFile), ShadowToast.getTextOfLatestToast())
        addViewer(main)
        tap("Descargar")
        assertEquals("content://pe.cubicol.android.nsfatima.fileprovider/files/resolucion_fracciones_lucia.pdf", opened())
        // The dated row opens the teacher's answer to this homework.
        tap("23/03/2026 09:30")
        assertShows(main, "Fecha: 23/03/2026 09:30", "correccion_fracciones_lucia.pdf")
        saveScreen(main, "teacher-answer")
        tap("Descargar")
        assertTrue(opened().endsWith("/correccion_fracciones_lucia.pdf"))
    }

    @Test
    fun aCutDownloadKeepsNoFileSaysSoAndEndsTheLoading() {
        course(); tap("Sesión 1: Fracciones equivalentes"); tap("Tarea: simplificación de fracciones")
        ShadowDialog.getLatestDialog().dismiss()
        // With the server stopped, the request cannot succeed, so the test pushes the broken body
        // into the view model's LiveData itself.
        server.stop()
        tap("Descargar")
        // Clears earlier toasts, so the wait below can only match a toast raised after the cut
        // body.
        ShadowToast.reset()
        (screen() as ReviewHomeworkFragment).getMyViewModel().downloadFileData.value = cutBody()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "No se pudo descargar el archivo" })
        // cutBody delivers eight bytes and then throws; the partly written file must not be left
        // in filesDir.
        assertFalse(File(main.filesDir, "resolucion_fracciones_lucia.pdf").exists())
        tap("23/03/2026 09:30")
        tap("Descargar")
        val answer = (screen() as ReviewTeacherAnswerFragment).getMyViewModel()
        // Loading is switched on by hand, so the wait below shows that the failed download
        // switches it off.
        answer.showLoading(true)
        answer.downloadFileResponse.value = cutBody()
        assertTrue(waitFor { answer.isLoading.value == false })
        assertFalse(File(main.filesDir, "correccion_fracciones_lucia.pdf").exists())
    }

    @Test
    fun theTeacherProfileListsItsCourses() {
        classroom(); tap("Profesor")
        assertShows(main, "Jorge Mendoza Ríos", "Licenciado en Educación, especialidad Matemática", "Cursos que dicta", "Matemática")
        saveScreen(main, "teacher")
        tap("Ver"); tap("Unidad II: Cuidamos nuestro ambiente", true)
        assertShows(main, PROF, "Sesión 3: Porcentajes", "No hay actividades")
    }

    @Test
    fun aNewActivityNotificationShowsItsSheet() {
        storeSession(server, config)
        main = openMain()
        // The notification row on the home screen makes main start another MainActivity;
        // started(main) hands its intent to the new activity below.
        tap("Nueva tarea")
        // The server answers once the screen is up, as a network's delay has it: the current period is
        // picked (and the sheet opened) by a click on its row, which needs the list laid out.
        main = synchronized(server) { Robolectric.buildActivity(MainActivity::class.java, started(main)).setup().get() }
        // The sheet opens as a dialog only after the new activity's list is laid out.
        waitFor { ShadowDialog.getLatestDialog() != null }
        assertTrue(visibleTexts(dialog()).containsAll(listOf("El/La profesor(a) Jorge ha publicado una nueva actividad en:", "Matemática")))
        tap("Ver actividad", true); tap(U1, true)
        assertShows(main, PROF, "Tarea: operaciones con fracciones")
    }

    @Test
    fun missingRecordsShowWhatTheCodeShows() {
        // With a notification bundle whose course gets no sheet, the course list still shows and
        // no dialog opens.
        classroom(bundleOf("notifyBundle" to """{"type":"T","course":"ART"}"""))
        assertShows(main, "Matemática")
        assertEquals(null, ShadowDialog.getLatestDialog())
        // The second teacher answer is opened directly by argument; it shows its date, but no
        // Archivos heading.
        val answer = Gson().fromJson(server.collection("vcTeacherAnswers")[1], AnswerTeacherView::class.java)
        main = open(R.id.reviewTeacherAnswerFragment, bundleOf("teacherAnswerBundle" to answer))
        assertShows(main, "Fecha: 26/03/2026 11:00")
        assertFalse("Archivos" in texts)
        // From here, each step empties or trims a server collection before reopening the
        // classroom, so each step runs on less data than the one before.
        server.collection("vcTeachers").clear()
        classroom(); tap("Profesor")
        assertShows(main, "El profesor no tiene cursos en su aula")
        // Periods without units or courses: the course still opens on its activities, and the unit
        // spinner stays hidden.
        server.collection("vcPeriods").forEach { it.remove("units"); it.remove("courses") }
        classroom(); tap("Matemática")
        assertShows(main, PROF, "Tarea: operaciones con fracciones")
        assertFalse(main.findViewById<View>(R.id.spUnits).isShown)
        server.collection("vcCourses").clear()
        classroom()
        assertShows(main, "No hay cursos")
    }
}
