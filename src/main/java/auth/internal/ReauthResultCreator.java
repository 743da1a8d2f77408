/*
 * Rebuilds a ReauthResult from a SafeParcel-encoded Parcel by reading field headers up to the
 * object's end offset. It keeps field 2 as a ReauthPayload and skips every other field.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ReauthResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ReauthPayload reauthPayload = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Only field 2 carries data; any other field is skipped.
            if (SafeParcelReader.getFieldId(header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                reauthPayload = SafeParcelReader.createParcelable(parcel, header, ReauthPayload.CREATOR);
            }
        }
        // If field 2 never appears, the result wraps a null payload. This check confirms the loop
        // stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ReauthResult(reauthPayload);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ReauthResult[size];
    }
}
