// Stand-in for Firebase Auth's internal additional user info of a sign-in, sent to the auth callbacks; it carries its providerId.
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdditionalInfo implements Parcelable {
    public final String providerId;

    public AdditionalInfo(String providerId) {
        this.providerId = providerId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(providerId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
