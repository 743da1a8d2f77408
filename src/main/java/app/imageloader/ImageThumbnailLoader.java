/*
 * Turns media-store image URIs into thumbnail streams through Glide's ThumbFetcher, keyed by the
 * URI itself. handles() picks which URIs this loader takes, buildLoadData() checks the requested
 * size, and the nested Factory builds a new loader from its stored Context on each build call.
 */
package app.imageloader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/**
 * A loader that loads image thumbnails.
 */
public class ImageThumbnailLoader implements ModelLoader<Uri, InputStream> {
    public final Context appContext;

    public ImageThumbnailLoader(Context context) {
        // Only the application context is kept, so an Activity passed in is not held by the
        // loader.
        appContext = context.getApplicationContext();
    }

    @Override
    public boolean handles(Uri model) {
        return MediaStoreUtil.isMediaStoreUri(model) && !model.getPathSegments().contains("video");
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri model, int width, int height, Options options) {
        // Null means this loader gives no data for the request when the size fails
        // MediaStoreUtil's thumbnail check.
        return MediaStoreUtil.isThumbnailSize(width, height)
                ? new LoadData<InputStream>(
                        new ObjectKey(model),
                        ThumbFetcher.buildImageFetcher(
                                appContext,
                                model))
                : null;
    }

    /** Factory for image thumbnail loaders. */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ImageThumbnailLoader(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
