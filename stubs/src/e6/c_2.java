// Stand-in for Google Sign-In (play-services-auth), written from the app's calls in LoginActivity and ClickDispatcher;
// e6.c_2 is a sign-in result (GoogleSignInResult): b = its status, e = the account (null on failure).
package e6;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class c_2 {
    public final GoogleSignInAccount e;
    public final Status b;

    public c_2(GoogleSignInAccount account, Status status) {
        this.e = account;
        this.b = status;
    }
}
