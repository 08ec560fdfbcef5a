// Stand-in for Google Sign-In (play-services-auth), written from the app's calls in LoginActivity and ClickDispatcher;
// e6.a_2 is the sign-in client (GoogleSignInClient): signInIntent opens the picker; signOut() ends at once, as
// the stand-in keeps no signed-in session (the picker answers from its setting every time).
package e6;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInPickerActivity;
import g7.l_2;
import g7.y_2;

public class a_2 {
    private final Context context;
    private final GoogleSignInOptions options;

    public a_2(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return SignInPickerActivity.intent(context, options);
    }

    public y_2<Void> signOut() {
        return l_2.d(null);
    }
}
