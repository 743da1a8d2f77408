/*
 * Turns a font resource id into a Typeface through AndroidX's ResourcesCompat.
 */
package fonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class FontLoader {
    /**
     * fontId is the font resource id stored under the font's name in the "FontMap" preferences.
     */
    public static Typeface getFont(Context context, int fontId) {
        // Loads synchronously; an unknown id throws Resources.NotFoundException.
        return ResourcesCompat.getFont(context, fontId);
    }
}
