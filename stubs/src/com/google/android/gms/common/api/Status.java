// Stand-in for Google Sign-In (play-services-auth), written from the app's calls in LoginActivity and ClickDispatcher;
// the member names are the ones the app's code uses (h = success, j = internal error, v() = isSuccess, g = resolution).
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    /** Success. */
    public static final Status h = new Status(0, null, null);
    /** Internal error. */
    public static final Status j = new Status(8, "Internal error", null);

    final int code;
    final String message;
    /** What would let the user resolve the failure; null when nothing can. */
    public final PendingIntent g;

    public Status(int code, String message, PendingIntent resolution) {
        this.code = code;
        this.message = message;
        this.g = resolution;
    }

    /** Whether the operation succeeded. */
    public boolean v() {
        return code <= 0;
    }

    @Override
    public String toString() {
        return code + (message == null ? "" : ": " + message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
        out.writeString(message);
        out.writeParcelable(g, flags);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString(), in.readParcelable(PendingIntent.class.getClassLoader()));
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
