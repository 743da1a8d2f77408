// Stands in for androidx.core.graphics.drawable.DrawableCompat under its obfuscated name:
// h(drawable) = wrap.
package e0;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class a_2 {
    public static Drawable h(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }
}
