package app.imageloader;

import android.content.Context;
import android.net.Uri;

import f2.e_2;

import java.io.InputStream;

import app.gartetec.m_2;
import app.gartetec.n_2;
import app.gartetec.q_2;

/**
 * A loader that loads image thumbnails.
 */
public class ImageThumbnailLoader implements m_2<Uri, InputStream> {
    /**
     * Holds the application context rather than the caller's, so the loader does not keep an
     * activity alive.
     */
    public final Context appContext;

    public ImageThumbnailLoader(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public boolean a(Uri model) {
        // Uris with a "video" path segment go to VideoThumbnailLoader. The segment must match
        // exactly, so "videos" does not count.
        return d.f_2.g(model) && !model.getPathSegments().contains("video");
    }

    @Override
    public m_2.a_2<InputStream> b(Uri model, int width, int height, e_2 options) {
        // Returns null instead of a load when the size check fails.
        return d.f_2.h(width, height)
                ? new m_2.a_2<InputStream>(
                        new b3.b_2(model),
                        h2.b_2.c(
                                appContext,
                                model,
                                new h2.b_2.a_2(appContext.getContentResolver())))
                : null;
    }

    /** Factory for image thumbnail loaders. */
    public static class Factory implements n_2<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public m_2<Uri, InputStream> b(q_2 multiFactory) {
            return new ImageThumbnailLoader(context);
        }
    }
}
