/*
 * Sets the secure window flag on an activity's window.
 */
package helpers;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public final class ActivityHelper {
    /**
     * Keeps the screen's window secure (no screenshots, hidden in recent apps). Does nothing for a
     * context that is not an activity.
     */
    public static void setUp(Context context) {
        // The value equals the mask, so only FLAG_SECURE is switched on and the other window flags
        // keep their state.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
