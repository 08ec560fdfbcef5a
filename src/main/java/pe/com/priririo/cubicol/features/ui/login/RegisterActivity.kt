package pe.com.priririo.cubicol.features.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import pe.cubicol.android.nsfatima.R

/** Shown when the school does not know the Google account: how to get registered, and back to the login. */
class RegisterActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        findViewById<View>(R.id.backButton).setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    companion object {
        fun getStartIntent(context: Context) = Intent(context, RegisterActivity::class.java)
    }
}
