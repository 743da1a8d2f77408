// Stand-in for Firebase Auth's internal sign-in response (with its pending credential), sent to the auth callbacks; it carries its pendingToken.
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class SignInResult implements Parcelable {
    public final String pendingToken;

    public SignInResult(String pendingToken) {
        this.pendingToken = pendingToken;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(pendingToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
