// Stands in for Glide's MediaStoreUtil (com.bumptech.glide.load.data.mediastore.MediaStoreUtil):
// g = isMediaStoreUri, h = isThumbnailSize.
package d;

import android.net.Uri;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

public final class f_2 {
    public static boolean g(Uri uri) {
        return MediaStoreUtil.isMediaStoreUri(uri);
    }

    public static boolean h(int width, int height) {
        return MediaStoreUtil.isThumbnailSize(width, height);
    }
}
