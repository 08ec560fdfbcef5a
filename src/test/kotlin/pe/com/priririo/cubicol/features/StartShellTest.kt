/*
 * Covers app start and the main shell: sign-in outcomes, the remembered-user login, the contract
 * check and the tutorial. It also covers the navigation drawers, the profile, notifications and
 * their settings, and the session and update dialogs. Started activities are read in order from
 * the application's shadow queue, and toasts are awaited by their text. main() stores a session
 * for the test server before opening the main screen, so the tests that use it begin signed in.
 */
package pe.com.priririo.cubicol.features

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters.NotificationAdapter
import app.dialog.DismissibleDialog
import com.google.android.gms.auth.api.signin.SignInPickerActivity
import login.LoginAccount
import newapp.NewAppDialog
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pe.com.priririo.cubicol.*
import pe.com.priririo.cubicol.features.ui.login.*
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.features.ui.splash.SplashActivity
import pe.com.priririo.cubicol.features.ui.tutorial.TutorialActivity
import pe.cubicol.android.nsfatima.R

class StartShellTest : AppTest() {
    /**
     * Waits until some activity start is queued, then takes the oldest one off the queue, so
     * consecutive calls see successive starts.
     */
    private fun next() = shadowOf(getApplication()).run { waitFor { peekNextStartedActivity() != null }; nextStartedActivity }
    private fun opened(c: Class<*>) = assertEquals(c.name, next().component?.className)
    /**
     * Uses the expected text as the failure message, so a failed check names the toast that never
     * showed.
     */
    private fun toast(text: String) = assertTrue(text, waitFor { ShadowToast.getTextOfLatestToast() == text })
    private fun main() = storeSession(server, config).let { openMain() }
    /**
     * Depth-first search in which the first TextView whose text equals the string wins, whether or
     * not it is shown.
     */
    private fun find(v: View, text: String): View? = if (v is TextView && v.text == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    /**
     * Climbs from the label to the first view with a click listener, because a row or button may
     * own the click rather than the text itself.
     */
    private fun click(root: View, text: String) {
        var v = find(root, text)!!
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        waitFor(1) { false }
    }

    /** Robolectric draws no frames by itself: a drawer slides open as the screen is drawn. */
    private fun drawer(main: MainActivity, name: String) = repeat(2) { waitFor(1) { false }; saveScreen(main, name) }

    /** Signs in on [login] with the account the Google picker stand-in holds. */
    private fun signIn(login: LoginActivity, account: String) {
        // Committed synchronously, so the account is already stored when the picker activity is
        // built below.
        getApplication().getSharedPreferences("signin_stub", Context.MODE_PRIVATE).edit().putString("account", account).commit()
        login.getViewDataBinding().v.performClick()
        // Takes the request the login started, builds the picker from its intent, and returns the
        // picker's result code and intent to the login as the activity result.
        val request = shadowOf(login).nextStartedActivityForResult
        val picker = shadowOf(buildActivity(SignInPickerActivity::class.java, request.intent).setup().get())
        shadowOf(login).receiveResult(request.intent, picker.resultCode, picker.resultIntent)
    }

    @Test
    fun anAccountTheSchoolDoesNotKnowOpensTheRegistration() {
        val login = buildActivity(LoginActivity::class.java).setup().get()
        // An address the school does not know gets a toast naming it and opens the registration
        // screen.
        signIn(login, "otro@example.com")
        toast("El correo otro@example.com no está registrado en el colegio.")
        opened(RegisterActivity::class.java)
    }

    @Test
    fun aSignInWithoutServerSaysSoOnceAndKeepsTheSignInButton() {
        // The server is stopped before the login exists. The stop and start that follow must not
        // cause a second failure notice: after an extra wait exactly one toast has shown, and the
        // clicked view stays visible.
        server.stop()
        val login = buildActivity(LoginActivity::class.java).setup().get()
        android.app.Instrumentation().apply { callActivityOnStop(login); callActivityOnStart(login) }
        signIn(login, "familia.rojas@example.com")
        assertTrue(waitFor { ShadowToast.shownToastCount() > 0 })
        waitFor(1) { false }
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(View.VISIBLE, login.getViewDataBinding().v.visibility)
    }

    @Test
    fun theRememberedUserShowsOnTheLoginAndSignUpOpensItsPage() {
        // A stored session with remember turned on makes the login show the saved user's details.
        storeSession(server, config)
        config.setRememberEnabled(true)
        val login = buildActivity(LoginActivity::class.java).setup().get()
        assertShows(login, "Carlos Rojas Díaz", "DNI 41235678", "987 654 321", "Av. Los Álamos 245", "Correo familia.rojas@example.com", "Continuar")
        saveScreen(login, "login-remembered")
        login.getViewDataBinding().w.performClick()
        // The click must start SignupActivity.
        opened(SignupActivity::class.java)
    }

    @Test
    fun theContractCheckLetsOnlyAPaidContractWithStorageIn() {
        val login = buildActivity(LoginActivity::class.java).setup().get()
        // Each value set on accountState is judged against config. Status 1 without paymentStatus
        // asks for a renewal. After paymentStatus is 1, an account with paid 1 but no
        // paymentStorage is refused. Once both flags are 1, status 1 opens the main screen.
        val account = login.getMyViewModel().accountState
        account.value = LoginAccount(status = 1)
        toast("Renueve su contrato y efectue el pago correspondiente.")
        config.put("paymentStatus", "1")
        account.value = LoginAccount(paid = 1)
        toast("Usted no cuenta con Almacenamiento para utilizar esta aplicación.")
        config.put("paymentStorage", "1")
        account.value = LoginAccount(status = 1)
        opened(MainActivity::class.java)
    }

    @Test
    fun theTutorialShowsThreePagesInTheSchoolColoursOrRedThenOpensTheMainScreen() {
        storeSession(server, config)
        // A stored session with an empty logged value makes the splash start the tutorial, and the
        // tutorial is built from the intent that next() returns.
        config.put("logged", "")
        buildActivity(SplashActivity::class.java).setup()
        val tutorial = buildActivity(TutorialActivity::class.java, next()).setup().get()
        val binding = tutorial.viewDataBinding
        // Started from the splash, the tutorial's background uses the school colour.
        assertEquals(Color.parseColor("#1B3F8B"), (binding.viewPager.background as ColorDrawable).color)
        assertShows(tutorial, "¡Hola, Carlos Rojas Díaz!", "Novedades", "Siguiente")
        saveScreen(tutorial, "tutorial")
        // Two clicks on Siguiente reach page index 2, the last of the three pages. The stop and
        // start afterwards must keep that page.
        repeat(2) { click(binding.root, "Siguiente") }
        android.app.Instrumentation().apply { callActivityOnStop(tutorial); callActivityOnStart(tutorial) }
        assertEquals(2, binding.viewPager.currentItem)
        click(binding.root, "¡Empezar!")
        opened(MainActivity::class.java)
        assertTrue(tutorial.isFinishing)
        // A tutorial started without the splash's intent falls back to red.
        val plain = buildActivity(TutorialActivity::class.java).setup().get().viewDataBinding
        assertEquals(Color.RED, (plain.viewPager.background as ColorDrawable).color)
        plain.skipButton.performClick()
        opened(MainActivity::class.java)
        // The seen flag may be written after the skip, so the check waits for it.
        assertTrue(waitFor { config.isTutorialSeen() })
    }

    @Test
    fun theShellsDrawersOpenScreensSwitchTheChildAndPickACourierFolder() {
        val main = main()
        val root = main.window.decorView
        main.openMenu()
        drawer(main, "menu")
        assertShows(main, "Carlos Rojas Díaz", "Mis hijos", "Lucía Rojas Pérez", "Mateo Rojas Pérez", "Seguimiento")
        // Picking the second child switches the stored child code and the action bar subtitle.
        click(root, "Mateo Rojas Pérez")
        assertEquals("ALU002", config.getChildCode())
        assertEquals("Mateo Rojas Pérez", main.supportActionBar?.subtitle)
        // Seguimiento expands to show Incidencias, and the second child has no incidents.
        click(root, "Seguimiento")
        click(root, "Incidencias")
        assertShows(main, "No hay incidencias registradas")
        main.navController.navigate(R.id.courierFragment2)
        main.viewDataBinding.drawerLayout.openDrawer(GravityCompat.START)
        drawer(main, "courier-folders")
        click(root, "Enviados")
        // The sent folder is passed to the courier screen as the folder argument 2.
        assertEquals(2, main.navController.currentBackStackEntry?.arguments?.getInt("folder"))
    }

    @Test
    fun theProfileShowsTheSessionsUserAndTheChildPicked() {
        val main = main()
        val root = main.window.decorView
        click(root, "Perfil")
        assertShows(main, "Carlos Rojas Díaz", "Lucía Rojas Pérez", "Grado: 3° de secundaria · Sección: A")
        saveScreen(main, "profile")
        // Document and email are matched as substrings of one visible text, because they share a
        // single label.
        assertTrue(visibleTexts(root).any { "Documento: DNI 41235678" in it && "Correo: familia.rojas@example.com" in it })
        main.navController.popBackStack()
        main.openMenu()
        drawer(main, "menu-after-profile")
        // After switching to the second child, the profile must show that child's grade and
        // section.
        click(root, "Mateo Rojas Pérez")
        main.viewDataBinding.drawerLayout.closeDrawers()
        click(root, "Perfil")
        assertShows(main, "Mateo Rojas Pérez", "Grado: 5° de primaria · Sección: B")
    }

    @Test
    fun aTappedNotificationOpensTheScreenOfItsType() {
        val main = main()
        val list = main.findViewById<RecyclerView>(R.id.notificationList)
        // Maps each notification type code to the destination its tap must open. Several types
        // share the publish screen.
        val screens = mapOf("M" to R.id.courierReadFragment, "C" to R.id.publishFragment, "V" to R.id.publishFragment,
            "P" to R.id.publishFragment, "L" to R.id.libraryFragment, "1" to R.id.incidenceFragment, "G" to R.id.galleryFragment,
            "T" to R.id.classroomFragment, "W" to R.id.medicalFragment, "H" to R.id.attendanceFragment2)
        val pushes = (list.adapter as NotificationAdapter).list
        // The test data must contain exactly these types, no more and no fewer.
        assertEquals(screens.keys, pushes.map { it.type }.toSet())
        // For each row: scroll it into view so it gets a view holder, click it, and collect the
        // started intent. The last id of the deep-link id array is the destination. A later row of
        // the same type would replace an earlier one in the map.
        val intents = pushes.indices.associate { i ->
            list.scrollToPosition(i)
            waitFor(1) { false }
            list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            pushes[i].type to next().also {
                assertEquals(screens[pushes[i].type], it.getIntArrayExtra("android-support-nav:controller:deepLinkIds")!!.last())
            }
        }
        // Opening the main screen from the incident notification's intent lands on the incident
        // list.
        assertShows(buildActivity(MainActivity::class.java, intents["1"]).setup().get(), "Tardanza reiterada")
        click(main.window.decorView, "Aula virtual")
        assertEquals(R.id.classroomFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun aToggledNotificationSettingIsSavedOnTheServer() {
        val main = main()
        main.openMenu()
        // Scrolls the menu so the settings entry is laid out before the drawer is drawn.
        main.findViewById<RecyclerView>(R.id.rvMenu).scrollToPosition(10)
        drawer(main, "menu-scrolled")
        click(main.window.decorView, "Configurar notificaciones")
        assertShows(main, "Mensajes del correo", "Comunicados", "Galería")
        saveScreen(main, "notification-settings")
        (find(main.window.decorView, "Galería")!!.parent as ViewGroup).getChildAt(1).performClick()
        toast("Notificaciones activadas: Galería")
        // Turning on type G is stored on the server as state 1.
        assertEquals("1", server.collection("notificationSettings").first { it["type"].asString == "G" }["state"].asString)
    }

    @Test
    fun withNoNotificationsOrNoServerTheScreensShowTheirNotices() {
        server.collection("notifications").clear()
        val main = main()
        assertShows(main, "No tienes notificaciones")
        // Once the server is stopped, the settings screen reports its failure with a toast. A
        // freshly opened main screen shows the notifications notice and a toast for the menu.
        server.stop()
        main.navController.navigate(R.id.configNotFragment)
        toast("No se pudo cargar la configuración")
        assertShows(openMain(), "No se pudieron cargar las notificaciones")
        assertTrue(ShadowToast.showedToast("No se pudo cargar el menú"))
    }

    @Test
    fun theSessionExpiredDialogClosesAndTheNewVersionDialogOpensTheStore() {
        val fragments = main().supportFragmentManager
        val expired = DismissibleDialog().apply { show(fragments, null) }
        waitFor(1) { false }
        click(expired.requireDialog().window!!.decorView, "Aceptar")
        // Aceptar dismisses the dialog, so the fragment no longer holds one.
        assertEquals(null, expired.dialog)
        val newApp = NewAppDialog().apply { show(fragments, null) }
        waitFor(1) { false }
        click(newApp.requireDialog().window!!.decorView, "Actualizar")
        // Actualizar opens the store page for this app's package through a market URI.
        assertEquals("market://details?id=pe.cubicol.android.nsfatima", next().dataString)
    }
}
