// Stand-in for the shape shared by Firebase Auth's internal parcelables that the auth callbacks
// receive: each carries one text and writes it into the parcel.
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class TextParcel implements Parcelable {
    public final String text;

    protected TextParcel(String text) {
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
