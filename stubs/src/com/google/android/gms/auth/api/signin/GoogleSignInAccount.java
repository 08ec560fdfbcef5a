// Stand-in for Google Sign-In (play-services-auth), written from the app's calls in LoginActivity and ClickDispatcher;
// the fields keep the app's names: j = e-mail, g = display name.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public final class GoogleSignInAccount implements Parcelable {
    /** Display name, null when unknown. */
    public final String g;
    /** E-mail, null unless the options asked for it. */
    public final String j;

    public GoogleSignInAccount(String displayName, String email) {
        this.g = displayName;
        this.j = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(g);
        out.writeString(j);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString(), in.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
