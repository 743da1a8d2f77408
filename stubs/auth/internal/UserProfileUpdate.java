// Stand-in for Firebase Auth's internal account-info response after a profile update, sent to the auth callbacks; it carries its displayName.
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserProfileUpdate implements Parcelable {
    public final String displayName;

    public UserProfileUpdate(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(displayName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
