/*
 * Checks the incidents screen against the test server. One test reads the listed incidents from
 * the server. The other opens the register form, submits it empty and then filled in, and compares
 * both the screen and the stored record.
 */
package pe.com.priririo.cubicol.features

import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import pe.com.priririo.cubicol.AppTest
import pe.com.priririo.cubicol.assertShows
import pe.com.priririo.cubicol.saveScreen
import pe.com.priririo.cubicol.waitFor
import pe.cubicol.android.nsfatima.R

class IncidentsTest : AppTest() {
    @Test
    fun theStudentsIncidentsShowFromTheServer() {
        val main = open(R.id.incidenceFragment)
        assertShows(main, "Tardanza reiterada", "Uniforme incompleto")
    }

    @Test
    fun anIncidentRegisteredWithTheFormIsStoredAndListed() {
        val main = open(R.id.incidenceFragment)
        // Clicks the view with this id, then waits with a condition that is never true, so that
        // the click's navigation and server reply can finish before the next assertion.
        val tap = { id: Int -> main.findViewById<View>(id).performClick(); waitFor(2) { false } }
        tap(R.id.s)
        assertEquals(R.id.registerIncidentFragment, main.navController.currentDestination?.id)
        tap(R.id.btnRegister)
        // An empty title is refused with a toast and nothing is sent, so the collection still
        // holds the three incidents it started with.
        assertEquals("Ingrese el título de la incidencia", ShadowToast.getTextOfLatestToast())
        assertEquals(3, server.collection("incidents").size)
        main.findViewById<EditText>(R.id.etTitle).setText("Olvidó el cuaderno de control")
        main.findViewById<EditText>(R.id.etDescription).setText("No trajo la agenda firmada.")
        saveScreen(main, "incident-form")
        tap(R.id.btnRegister)
        assertShows(main, "Olvidó el cuaderno de control", "Registrado por: Carlos Rojas Díaz")
        // The new record is the last one added to the collection, and it must carry the student
        // code of the session's child.
        val stored = server.collection("incidents").last()
        assertEquals("ALU001", stored.get("studentCode").asString)
        assertEquals("No trajo la agenda firmada.", stored.get("description").asString)
        saveScreen(main, "incidents")
    }
}
