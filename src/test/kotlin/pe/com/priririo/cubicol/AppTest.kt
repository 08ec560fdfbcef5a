package pe.com.priririo.cubicol

import androidx.core.content.FileProvider
import config.AppConfig
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import schoolserver.SchoolServer

/** A test of the app as it runs: the school-server replacement up, the app's setting pointed at it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class AppTest {
    protected lateinit var server: SchoolServer
    protected lateinit var config: AppConfig

    @Before
    fun startServer() {
        config = GlobalContext.get().get()
        // FileProvider keeps the file roots of the first app it served: each test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        server = startSchoolServer(config)
    }

    @After
    fun stopServer() {
        server.stop()
        stopKoin()
    }

    /** The main screen behind the contract check, showing the destination [id] opened with [args]. */
    protected fun open(id: Int, args: android.os.Bundle? = null) = run {
        storeSession(server, config)
        openMain().also { it.navController.navigate(id, args); waitFor(2) { false } }
    }
}
