// Stand-in for FirebaseUI's IdpResponse (obfuscated j4.g_2): d(e) = getErrorIntent, i() = toIntent.
package j4;

import android.content.Intent;

import java.io.Serializable;

public class g_2 implements Serializable {
    public final Exception error;

    public g_2(Exception error) {
        this.error = error;
    }

    public static Intent d(Exception e) {
        return new g_2(e).i();
    }

    public Intent i() {
        return new Intent().putExtra("extra_idp_response", this);
    }
}
