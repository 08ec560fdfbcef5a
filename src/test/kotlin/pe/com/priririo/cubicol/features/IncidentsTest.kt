package pe.com.priririo.cubicol.features

import org.junit.Test
import pe.com.priririo.cubicol.AppTest
import pe.com.priririo.cubicol.assertShows
import pe.cubicol.android.nsfatima.R

class IncidentsTest : AppTest() {
    @Test
    fun theStudentsIncidentsShowFromTheServer() {
        val main = open(R.id.incidenceFragment)
        assertShows(main, "Tardanza reiterada", "Uniforme incompleto")
    }
}
