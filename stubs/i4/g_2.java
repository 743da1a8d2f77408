// Stands in for the Facebook SDK's ShareOpenGraphObject (no longer in the served Facebook SDK 16): a
// value container of Open Graph object properties.
package i4;

import android.os.Bundle;

public final class g_2 extends h_2 {
    public g_2(Bundle values) {
        super(values);
    }
}
