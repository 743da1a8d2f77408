// Stand-in for Firebase Auth's internal payload of a reauthentication result; it carries the id token.
package auth.internal;

import android.os.Parcel;

public final class ReauthPayload extends TextParcel {
    public static final Creator<ReauthPayload> CREATOR = new Creator<ReauthPayload>() {
        @Override
        public ReauthPayload createFromParcel(Parcel parcel) {
            return new ReauthPayload(parcel.readString());
        }

        @Override
        public ReauthPayload[] newArray(int size) {
            return new ReauthPayload[size];
        }
    };

    public ReauthPayload(String idToken) {
        super(idToken);
    }
}
