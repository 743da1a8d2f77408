package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelReader;

public final class ReauthResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        ReauthPayload reauthPayload = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only field 2 carries data; any other field is skipped.
            if (((char) header) != 2) {
                ParcelReader.skipField(parcel, header);
            } else {
                reauthPayload = ParcelReader.readParcelable(parcel, header, ReauthPayload.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // If field 2 never appears, the result wraps a null payload.
        return new ReauthResult(reauthPayload);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ReauthResult[size];
    }
}
