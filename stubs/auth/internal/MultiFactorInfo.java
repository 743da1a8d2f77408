// Stand-in for Firebase Auth's internal multi-factor sign-in response, sent to the auth callbacks; it carries its pendingCredential.
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class MultiFactorInfo implements Parcelable {
    public final String pendingCredential;

    public MultiFactorInfo(String pendingCredential) {
        this.pendingCredential = pendingCredential;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(pendingCredential);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
