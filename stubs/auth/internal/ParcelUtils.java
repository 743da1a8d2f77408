// Stand-in for Firebase Auth's internal parcel helper: writes a parcelable as a presence flag (1, or 0 for
// null) followed by the parcelable itself.
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
    private ParcelUtils() {
    }

    public static void writeParcelable(Parcel parcel, Parcelable parcelable) {
        if (parcelable == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcelable.writeToParcel(parcel, 0);
    }
}
