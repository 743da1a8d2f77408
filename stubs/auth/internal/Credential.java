// Stand-in for Firebase Auth's internal token response (GetTokenResponse), sent to the auth callbacks; it carries its idToken.
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class Credential implements Parcelable {
    public final String idToken;

    public Credential(String idToken) {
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
