package pe.com.priririo.cubicol.features.ui.login

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import pe.cubicol.android.nsfatima.R

/** The sign-up page reached from the login: how a family gets its account, and back. */
class SignupActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)
        findViewById<View>(R.id.backButton).setOnClickListener { finish() }
    }
}
