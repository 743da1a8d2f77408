// Stands in for Glide's ThumbFetcher (com.bumptech.glide.load.data.mediastore.ThumbFetcher):
// c(context, uri, query) builds it; a_2 / b_3 = its ImageThumbnailQuery / VideoThumbnailQuery.
package h2;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

public final class b_2 {
    public static ThumbFetcher c(Context context, Uri uri, ThumbnailQuery query) {
        return query.build(context, uri);
    }

    public abstract static class ThumbnailQuery {
        public ThumbnailQuery(ContentResolver contentResolver) {
        }

        abstract ThumbFetcher build(Context context, Uri uri);
    }

    public static class a_2 extends ThumbnailQuery {
        public a_2(ContentResolver contentResolver) {
            super(contentResolver);
        }

        @Override
        ThumbFetcher build(Context context, Uri uri) {
            return ThumbFetcher.buildImageFetcher(context, uri);
        }
    }

    public static class b_3 extends ThumbnailQuery {
        public b_3(ContentResolver contentResolver) {
            super(contentResolver);
        }

        @Override
        ThumbFetcher build(Context context, Uri uri) {
            return ThumbFetcher.buildVideoFetcher(context, uri);
        }
    }
}
