// Stands in for androidx.core.app.ActivityCompat under its obfuscated name:
// c(activity, permissions, requestCode) = requestPermissions.
package a0;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class a_2 {
    public static void c(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
