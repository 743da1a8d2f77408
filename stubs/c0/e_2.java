// Stands in for androidx.core.content.res.ResourcesCompat under its obfuscated name:
// a(context, fontId) = getFont.
package c0;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class e_2 {
    public static Typeface a(Context context, int fontId) {
        return ResourcesCompat.getFont(context, fontId);
    }
}
