package pe.com.priririo.cubicol.features.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import config.AppConfig
import databinding.ActivitySplashBinding
import org.koin.android.ext.android.inject
import pe.com.priririo.cubicol.features.ui.login.LoginActivity
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.features.ui.tutorial.TutorialActivity
import pe.cubicol.android.nsfatima.R

/**
 * The launcher: the login without a session the login let through, else the main screen, with the
 * tutorial (in the school's colours) first until the user has seen it.
 */
class SplashActivity : AppCompatActivity() {
    private val appConfig: AppConfig by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivitySplashBinding>(this, R.layout.activity_splash)
        startActivity(
            when {
                !appConfig.hasSession() -> Intent(this, LoginActivity::class.java)
                !appConfig.isTutorialSeen() -> Intent(this, TutorialActivity::class.java)
                    .putExtra("colorBG", appConfig.getSecondaryColor())
                    .putExtra("priBG", appConfig.getPrimaryColor())
                else -> MainActivity.getStartIntent(this)
            }
        )
        finish()
    }
}
