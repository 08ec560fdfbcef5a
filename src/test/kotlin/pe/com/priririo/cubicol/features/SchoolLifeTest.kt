/*
 * Drives the school-life screens through their UI against the test server: both calendars,
 * attendance, medical care, messages, the library, payments, enrollment and the timetable. It
 * checks what each screen shows and what the server stores. Labels are found by walking the view
 * tree, and a tap climbs from the label to the nearest clickable ancestor and then lets pending
 * work settle. The last two tests clear or break server data so that the empty and failure
 * messages appear.
 */
package pe.com.priririo.cubicol.features

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import enrollment.JsBridge
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import es.voghdev.pdfviewpager.library.PDFViewPager
import pe.com.priririo.cubicol.AppTest
import pe.com.priririo.cubicol.assertShows
import pe.com.priririo.cubicol.features.ui.attendance.AttendanceFragment
import pe.com.priririo.cubicol.features.ui.calendar.MyCalendarEventFragment
import pe.com.priririo.cubicol.observers
import pe.com.priririo.cubicol.model.PublishView
import pe.com.priririo.cubicol.visibleTexts
import pe.com.priririo.cubicol.started
import pe.com.priririo.cubicol.waitFor
import pe.cubicol.android.nsfatima.R

class SchoolLifeTest : AppTest() {
    /**
     * Depth-first search that returns the first TextView with exactly this text that is shown and
     * has a visible rectangle. A matching label that is hidden or laid out off screen is skipped.
     * Returns null when nothing matches.
     */
    private fun find(v: View, text: String): View? = if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else v.takeIf { it is TextView && it.text.toString() == text && it.isShown && it.getGlobalVisibleRect(Rect()) }

    /**
     * Fails at once if the text is not visible. Otherwise it climbs parents until it reaches a
     * clickable view, because the label may sit inside the view that handles the click.
     */
    private fun tap(root: View, text: String) {
        var v = find(root, text)!!
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        waitFor(2) { false }
    }

    private val Activity.root get() = window.decorView
    private fun androidx.fragment.app.FragmentActivity.screen() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()
    /**
     * Moves the calendar to the first day of the given month without animation, then pauses so the
     * month's data can load.
     */
    private fun Activity.month(y: Int, m: Int) = findViewById<MaterialCalendarView>(R.id.calendarView).setCurrentDate(CalendarDay.from(y, m, 1), false).also { waitFor(1) { false } }
    private fun Activity.lacks(text: String) = assert(text !in visibleTexts(root))

    @Test
    fun schoolCalendarShowsFiltersAndOpensADaysPublications() {
        val main = open(R.id.myCalendarEventFragment)
        // Months count from zero here: month 11 followed by a tap on day 4 is shown below as 04
        // Dec 2026.
        main.month(2026, 11)
        tap(main.root, "4")
        assertShows(main, "04 Dec 2026", "Tarea", "Evento", "Entrega de la ficha de la feria de ciencias")
        // The Evento filter hides the task posted for that day.
        tap(main.root, "Evento")
        main.lacks("Entrega de la ficha de la feria de ciencias")
        // Days picked as the calendar hands them on: the 3rd has no events, the 4th has.
        val pick = { day: Int -> calendar.DateChangedListener(main.screen() as MyCalendarEventFragment)
            .onDateSelected(main.findViewById(R.id.calendarView), CalendarDay.from(2026, 11, day), true); waitFor(2) { false } }
        pick(3)
        // The 3rd has no events, so no Evento filter is shown at all.
        main.lacks("Evento")
        pick(4)
        tap(main.root, "Evento")
        tap(main.root, "Día del Logro: exposición de proyectos")
        // Opening the event passes its publications under PUBLISH_BUNDLE, and exactly one
        // publication, PUB005, belongs to it.
        val posts = main.navController.currentBackStackEntry!!.arguments!!.get("PUBLISH_BUNDLE") as List<PublishView>
        assertEquals("PUB005", posts.single().id)
        waitFor(3) { false }
        // After the extra wait, the publish list holds that single publication.
        assertEquals(1, main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerPublish).adapter!!.itemCount)
    }

    @Test
    fun calendarDayOpensTheEventScreen() {
        val main = open(R.id.calendarFragment)
        tap(main.root, "15")
        assertEquals(R.id.myCalendarEventFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun myActivitiesShowThePickedDatesActivities() {
        val main = open(R.id.myCalendarFragment)
        // With zero-based months this is May 2021. The 21st has the activity and the 22nd does
        // not.
        main.month(2021, 4)
        tap(main.root, "21")
        assertShows(main, "Origen del Universo")
        tap(main.root, "22")
        main.lacks("Origen del Universo")
    }

    @Test
    fun attendanceShowsThePeriodsRecordsFilteredByType() {
        val main = open(R.id.attendanceFragment2)
        // The second period is shown by default.
        assertShows(main, "II Periodo", "2026-09-14", "2026-12-14")
        // The Tardanza filter keeps only the late arrivals, so the record of the 14th of September
        // disappears.
        tap(main.root, "Tardanza")
        assertShows(main, "2026-10-05", "2026-11-09")
        main.lacks("2026-09-14")
        tap(main.root, "I Periodo")
        assertShows(main, "2026-04-07", "2026-06-02")
        // The view model's observers are counted before and after a round trip to the messages
        // screen. Equal counts mean that coming back registered no extra observer.
        val period = (main.screen() as AttendanceFragment).getMyViewModel().currentPeriod
        val watching = observers(period)
        main.findViewById<View>(R.id.btnMessages).performClick()
        waitFor(2) { false }
        main.navController.popBackStack()
        waitFor(2) { false }
        assertEquals(watching, observers(period))
    }

    @Test
    fun medicalCareShowsTheRecords() {
        val main = open(R.id.medicalFragment)
        assertShows(main, "Dolor de cabeza", "Golpe en la rodilla", "Control de peso y talla")
    }

    @Test
    fun messagesOpenBookAndMedicalCaresBackOpenTheirScreens() {
        val main = open(R.id.attendanceFragment2)
        val tap = { id: Int -> main.findViewById<View>(id).performClick(); waitFor(2) { false } }
        tap(R.id.btnMessages)
        assertShows(main, "Todos", "Reunión de padres de familia de 3.° A")
        // The screens are reached by direct navigation, so the back button on the medical screen
        // must return to the library detail screen opened by btnOpenBook.
        main.navController.navigate(R.id.libraryFragment)
        assertShows(main, "El caballero Carmelo")
        tap(R.id.btnOpenBook)
        assertShows(main, "El caballero Carmelo", "Abraham Valdelomar")
        main.navController.navigate(R.id.medicalFragment)
        assertShows(main, "Dolor de cabeza")
        tap(R.id.backButton)
        assertEquals(R.id.libraryDetailFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun paymentsOpenAReceiptAndSendAnInvoice() {
        val main = open(R.id.paymentFragment)
        assertShows(main, "Matrícula 2026", "Pagado")
        tap(main.root, "PDF")
        // The receipt is handed to another app as an intent with the PDF MIME type.
        assertEquals("application/pdf", started(main).type)
        tap(main.root, "Adjuntar")
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Elegir archivo")
        val file = File(main.cacheDir, "factura.pdf").apply { writeText("%PDF-1.4") }
        // Answers the chooser that Elegir archivo started with a cached file carrying a minimal
        // PDF header, as if the user had picked it.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assert(waitFor { ShadowToast.getTextOfLatestToast() == "Factura enviada: factura.pdf" })
        // The upload is stored under the current child's code.
        assertEquals("ALU001", server.collection("uploads").last()["studentCode"].asString)
    }

    @Test
    fun enrollmentPageGetsTheTokenAndStoresTheAnswer() {
        // The screen reads its URL from this bundle key.
        val main = open(R.id.enrollmentStudentFragment, bundleOf("KEY_BUNDLE_ID_WEB" to config.getEnrollmentUrl()))
        val web = shadowOf(main.findViewById<WebView>(R.id.myWeb))
        // Compares the URL and the token header as one pair, so a single assertion covers both.
        assertEquals(config.getEnrollmentUrl() to config.getToken(), web.lastLoadedUrl to web.lastAdditionalHttpHeaders["token"])
        // After the page is replaced, a stop and start of the activity must not load the
        // enrollment URL again.
        main.findViewById<WebView>(R.id.myWeb).loadUrl("about:blank")
        android.app.Instrumentation().apply { callActivityOnStop(main); callActivityOnStart(main) }
        waitFor(1) { false }
        assertEquals("about:blank", web.lastLoadedUrl)
        (web.getJavascriptInterface("Android") as JsBridge).action("¿Confirma la matrícula?")
        assertShows(main, "¿Confirma la matrícula?")
        tap(main.root, "Sí")
        assertShows(main, "Matrícula 2026 (4° de secundaria 2027): confirmada")
        assertEquals("S", server.collection("enrollments")[0]["answer"].asString)
    }

    @Test
    fun timetableShowsTheClassroomsPdf() {
        val main = open(R.id.scheduleFragment)
        assertShows(main, "Horario de clases - 3° de secundaria A")
        // Once the download ends, the PDF is shown in a PDFViewPager placed as the first child of
        // the container.
        assert(waitFor { main.findViewById<ViewGroup>(R.id.pdfContainer).getChildAt(0) is PDFViewPager })
    }

    @Test
    fun emptyAnswersSayThereIsNothing() {
        listOf("attendance", "medical", "incidents", "enrollments", "timetables").forEach { server.collection(it).clear() }
        // Removing the payments with state 1 leaves only overdue and pending ones, so no receipt
        // exists for the PDF tap.
        server.collection("payments").removeIf { it["state"].asInt == 1 }
        var main = open(R.id.myCalendarEventFragment)
        main.month(2026, 11)
        // The 2nd of December has no publications in the test data.
        tap(main.root, "2")
        assertShows(main, "02 Dec 2026", "No hay publicaciones para este día")
        assertShows(open(R.id.attendanceFragment2), "No hay registros de asistencia")
        assertShows(open(R.id.medicalFragment), "No hay atenciones médicas registradas")
        assertShows(open(R.id.incidenceFragment), "No hay incidencias registradas")
        assertShows(open(R.id.enrollmentStudentFragment), "No se encontró la matrícula del estudiante")
        assertShows(open(R.id.scheduleFragment), "No hay horario publicado")
        main = open(R.id.paymentFragment)
        assertShows(main, "Vencido", "Pendiente")
        tap(main.root, "PDF")
        assertEquals("No se encontró boleta de pago", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedDownloadsSaySo() {
        // The order matters: the timetable points at a file the server lacks while the server is
        // still up, and the server is stopped only afterwards, to make the payments load fail.
        server.collection("timetables")[0].addProperty("file", "no_existe.pdf")
        assertShows(open(R.id.scheduleFragment), "No se pudo descargar el documento")
        server.stop()
        assertShows(open(R.id.paymentFragment), "No se pudieron cargar los pagos")
    }
}
