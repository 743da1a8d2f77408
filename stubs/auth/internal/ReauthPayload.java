// Stand-in for Firebase Auth's internal payload of a reauthentication result; it carries the id token.
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class ReauthPayload implements Parcelable {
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

    public final String idToken;

    public ReauthPayload(String idToken) {
        this.idToken = idToken;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(idToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
