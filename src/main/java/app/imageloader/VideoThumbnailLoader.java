/*
 * Turns media-store video URIs into thumbnail streams through Glide's ThumbFetcher, but only for
 * thumbnail-sized requests that ask for the default frame. It mirrors the image thumbnail loader:
 * handles() takes URIs with a "video" path segment, buildLoadData() applies the size and frame
 * checks, and the Factory builds a loader from its stored Context.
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
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/**
 * A loader for loading video thumbnails.
 */
public class VideoThumbnailLoader implements ModelLoader<Uri, InputStream> {
    public final Context appContext;

    public VideoThumbnailLoader(Context context) {
        // Keeps the application context so that a passed Activity is not held.
        appContext = context.getApplicationContext();
    }

    @Override
    public boolean handles(Uri model) {
        return MediaStoreUtil.isMediaStoreUri(model) && model.getPathSegments().contains("video");
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri model, int width, int height, Options options) {
        if (MediaStoreUtil.isThumbnailSize(width, height)) {
            // The frame option is read so that a request naming any particular frame gets no load
            // data from this loader.
            Long targetFrame = options.get(VideoDecoder.TARGET_FRAME);
            // Only a frame of exactly -1 proceeds. A missing value, any other value, or a
            // failed size check all return null.
            if (targetFrame != null && targetFrame == VideoDecoder.DEFAULT_FRAME) {
                // Keying on the Uri alone makes the source key independent of width and height.
                return new LoadData<InputStream>(
                        new ObjectKey(model),
                        ThumbFetcher.buildVideoFetcher(
                                appContext,
                                model));
            }
        }
        return null;
    }

    /** Factory for video thumbnail loaders. */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new VideoThumbnailLoader(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
