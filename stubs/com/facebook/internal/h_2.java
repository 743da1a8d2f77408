// Stands in for the Facebook SDK's Utility (com.facebook.internal.Utility): v(uri) = isWebUri.
package com.facebook.internal;

import android.net.Uri;

public final class h_2 {
    public static boolean v(Uri uri) {
        return Utility.isWebUri(uri);
    }
}
