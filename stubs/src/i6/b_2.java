// Stand-in for Google Sign-In (play-services-auth), written from the app's calls in LoginActivity and ClickDispatcher;
// i6.b_2 is the failure of an API call (ApiException), carrying its Status.
package i6;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {
    public final Status status;

    public b_2(Status status) {
        super(status.toString());
        this.status = status;
    }
}
