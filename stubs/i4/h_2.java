// Stands in for the Facebook SDK's ShareOpenGraphValueContainer (no longer in the served Facebook SDK
// 16): n = the bundle of values it holds.
package i4;

import android.os.Bundle;

public abstract class h_2 {
    public final Bundle n;

    public h_2(Bundle values) {
        this.n = values;
    }
}
