/*
 * Drives the app's launch path in Robolectric. launch() builds the splash activity through setup()
 * and returns the intent it started, and each test checks which activity that intent names before
 * building that activity from it. The server and config come from AppTest. storeSession must run
 * before launch(), because the splash reads it during setup. The sign-in test clicks login's
 * button, builds the picker from the resulting intent and hands the picker's result back to login
 * by hand.
 */
package pe.com.priririo.cubicol.start

import android.app.Activity
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.auth.api.signin.SignInPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pe.com.priririo.cubicol.features.ui.login.LoginActivity
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.features.ui.splash.SplashActivity
import pe.com.priririo.cubicol.AppTest
import pe.com.priririo.cubicol.saveScreen
import pe.com.priririo.cubicol.storeSession
import pe.com.priririo.cubicol.waitFor

/**
 * The program's start, as README's start command runs it: the launcher in Robolectric with the
 * school-server replacement up. Each test leaves what the screen shows under target/start.
 */
class StartTest : AppTest() {
    private fun launch(): Intent {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // nextStartedActivity takes the most recent started intent off the application's queue, so
        // each call sees the splash's own start.
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun withoutASessionTheLauncherOpensLogin() {
        val next = launch()
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        // Building login from the splash's intent gives it the same extras the splash sent.
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        saveScreen(login, "login")
    }

    @Test
    fun withAStoredSessionTheLauncherOpensTheMainScreenWithTheNotifications() {
        storeSession(server, config)

        val next = launch()
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The expected title is read from the server's first "notifications" record, so the test
        // follows the data files; first() throws if that collection is empty.
        val notification = server.collection("notifications").first().get("title").asString
        assertTrue(waitFor { notification in pe.com.priririo.cubicol.visibleTexts(main.window.decorView) })
        saveScreen(main, "main")
    }

    @Test
    fun signingInWithTheStandInsAccountEndsAtTheContractCheck() {
        RuntimeEnvironment.getApplication().getSharedPreferences("signin_stub", Context.MODE_PRIVATE)
            .edit().putString("account", "familia.rojas@example.com").commit()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.getViewDataBinding().v.performClick()

        val pickerIntent = shadowOf(login).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SignInPickerActivity::class.java, pickerIntent.intent).setup().get()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // receiveResult delivers the picker's code and data to login, matched by the intent it
        // started.
        shadowOf(login).receiveResult(pickerIntent.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        // The server answers every login with paid and paymentStatus at 0, so sign-in stops at
        // this message.
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "Renueve su contrato y efectue el pago correspondiente." })
        assertEquals("Carlos Rojas Díaz", config.getUserName())
        saveScreen(login, "signin")
    }
}
