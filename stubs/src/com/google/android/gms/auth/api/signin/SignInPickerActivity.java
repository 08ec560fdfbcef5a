// Stand-in for Google Sign-In (play-services-auth), written from the app's calls in LoginActivity and ClickDispatcher;
// the account picker. It shows nothing: it answers at once with the account named in its own setting,
// SharedPreferences "signin_stub", key "account" (the e-mail; optional key "name"), as the extras LoginActivity
// reads ("googleSignInAccount", "googleSignInStatus"). With no account set it answers RESULT_CANCELED.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import com.google.android.gms.common.api.Status;

public class SignInPickerActivity extends Activity {
    static final String EXTRA_REQUEST_EMAIL = "requestEmail";
    static final String PREFS = "signin_stub";

    /** The Intent that opens the picker for these options. */
    public static Intent intent(Context context, GoogleSignInOptions options) {
        return new Intent(context, SignInPickerActivity.class).putExtra(EXTRA_REQUEST_EMAIL, options.email);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        String email = prefs.getString("account", null);
        Intent result = new Intent();
        if (email == null || email.isEmpty()) {
            result.putExtra("googleSignInStatus", new Status(12501, "Sign in cancelled", null));
            setResult(RESULT_CANCELED, result);
        } else {
            boolean withEmail = getIntent().getBooleanExtra(EXTRA_REQUEST_EMAIL, false);
            result.putExtra("googleSignInAccount", new GoogleSignInAccount(prefs.getString("name", null), withEmail ? email : null));
            result.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
