// Stand-in for Google Sign-In (play-services-auth), written from the app's calls in LoginActivity and ClickDispatcher;
// i6.j_2 is a failure the user could resolve (ResolvableApiException): its Status holds the resolution.
package i6;

import com.google.android.gms.common.api.Status;

public class j_2 extends b_2 {
    public j_2(Status status) {
        super(status);
    }
}
