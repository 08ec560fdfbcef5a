// Stand-in for Google Sign-In (play-services-auth), written from the app's calls in LoginActivity and ClickDispatcher:
// the sign-in client. getSignInIntent opens the picker; signOut() ends at once, as the stand-in keeps no
// signed-in session (the picker answers from its setting every time).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    public GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return SignInPickerActivity.intent(context, options);
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
