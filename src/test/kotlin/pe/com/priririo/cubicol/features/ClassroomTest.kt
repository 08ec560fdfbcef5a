package pe.com.priririo.cubicol.features

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pe.com.priririo.cubicol.AppTest
import pe.com.priririo.cubicol.assertShows
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.openMain
import pe.com.priririo.cubicol.saveScreen
import pe.com.priririo.cubicol.storeSession
import pe.com.priririo.cubicol.visibleTexts
import pe.com.priririo.cubicol.waitFor
import pe.cubicol.android.nsfatima.R

class ClassroomTest : AppTest() {
    private lateinit var main: MainActivity

    private fun find(v: View, t: String): View? = if (!v.isShown) null else if (v is TextView && v.text.toString() == t) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), t) } }

    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView

    /** Taps what shows [text] (in [root], the screen unless told), then lets the app work. */
    private fun tap(text: String, root: () -> View = { main.window.decorView }) {
        waitFor { find(root(), text) != null }
        var v = find(root(), text) ?: throw AssertionError("no $text in ${visibleTexts(root())}")
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        waitFor(2) { false }
    }

    private fun classroom() = open(R.id.classroomFragment).also { main = it }

    @Test
    fun d1() {
        storeSession(server, config)
        main = openMain()
        main.findViewById<View>(R.id.classroomButton).performClick()
        assertShows(main, "I Bimestre", "II Bimestre", "Matemática", "Jorge Mendoza Ríos", "Educación Física")
        println("D1 " + saveScreen(main, "d1"))
    }

    @Test
    fun d2d3d8() {
        classroom()
        tap("Matemática")
        println("D2 " + visibleTexts(dialog()))
        tap("Unidad I: Nos conocemos y organizamos", ::dialog)
        assertShows(main, "Prof: Mendoza Ríos, Jorge", "I Bimestre", "Tarea: operaciones con fracciones")
        println("D3 " + saveScreen(main, "d3"))
        tap("Clase en línea")
        println("D3 intent " + shadowOf(main).nextStartedActivity)
        tap("Sesión 1: Fracciones equivalentes")
        println("D3b " + saveScreen(main, "d3b"))
        tap("Lectura: fracciones equivalentes")
        println("D8 " + saveScreen(main, "d8"))
    }

    @Test
    fun d4() {
        classroom()
        tap("Matemática"); tap("Unidad I: Nos conocemos y organizamos", ::dialog)
        tap("Tarea: operaciones con fracciones")
        println("D4 " + saveScreen(main, "d4"))
        tap("Hacer tarea")
        tap("Adjuntar archivo")
        val f = java.io.File(main.cacheDir, "respuestas.txt").apply { writeText("1) 3/4") }
        shadowOf(main).apply { receiveResult(nextStartedActivityForResult.intent, -1, Intent().setData(android.net.Uri.fromFile(f))) }
        waitFor(1) { false }
        println("D4a " + saveScreen(main, "d4a"))
        tap("Enviar tarea")
        println("D4 toast " + ShadowToast.getTextOfLatestToast())
        main.findViewById<EditText>(R.id.etContent).setText("Adjunto mis respuestas")
        tap("Enviar tarea")
        waitFor(3) { false }
        println("D4b " + ShadowToast.shownToastCount() + ShadowToast.getTextOfLatestToast() + saveScreen(main, "d4b") + server.collection("vcHomework").last() + server.collection("vcHomeworkFiles").last() + server.collection("vcExercises").first { it.get("id").asString == "EJ002" })
    }

    @Test
    fun d5d6() {
        classroom()
        tap("Matemática"); tap("Unidad I: Nos conocemos y organizamos", ::dialog)
        tap("Sesión 1: Fracciones equivalentes")
        tap("Tarea: simplificación de fracciones")
        println("D5 " + saveScreen(main, "d5") + visibleTexts(dialog()))
        dialog().let { d -> val b = android.graphics.Bitmap.createBitmap(d.width, d.height, android.graphics.Bitmap.Config.ARGB_8888); d.draw(android.graphics.Canvas(b)); java.io.File("target/start/rubric.png").outputStream().use { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(main.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW).setType("application/pdf"), android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "v"; name = "V" } })
        ShadowDialog.getLatestDialog().dismiss()
        waitFor(1) { false }
        tap("Descargar")
        waitFor(2) { false }
        println("D5 intent " + shadowOf(main).nextStartedActivity + ShadowToast.getTextOfLatestToast())
        tap("23/03/2026 09:30")
        println("D6 " + saveScreen(main, "d6"))
        tap("Descargar")
        waitFor(2) { false }
        println("D6 intent " + shadowOf(main).nextStartedActivity + ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun d7() {
        classroom()
        tap("Profesor")
        println("D7 " + saveScreen(main, "d7"))
        tap("Ver")
        println("D7b " + visibleTexts(dialog()))
        tap("Unidad II: Cuidamos nuestro ambiente", ::dialog)
        println("D7c " + saveScreen(main, "d7c"))
    }

    @Test
    fun d9() {
        storeSession(server, config)
        main = openMain()
        tap("Nueva tarea")
        val intent = shadowOf(main).nextStartedActivity
        main = org.robolectric.Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor(3) { false }
        println("D9 " + visibleTexts(dialog()) + saveScreen(main, "d9"))
        tap("Ver actividad", ::dialog)
        println("D9b " + visibleTexts(dialog()))
        tap("Unidad I: Nos conocemos y organizamos", ::dialog)
        println("D9c " + saveScreen(main, "d9c"))
    }
}
