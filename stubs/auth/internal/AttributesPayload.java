// Stand-in for Firebase Auth's internal response carrying the account's custom attributes, sent to the auth callbacks; it carries its attributes.
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class AttributesPayload implements Parcelable {
    public final String attributes;

    public AttributesPayload(String attributes) {
        this.attributes = attributes;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(attributes);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
