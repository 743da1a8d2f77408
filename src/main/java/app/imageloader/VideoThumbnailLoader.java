package app.imageloader;

import android.content.Context;
import android.net.Uri;

import f2.e_2;
import p2.x_2;

import java.io.InputStream;

import app.gartetec.m_2;
import app.gartetec.n_2;
import app.gartetec.q_2;

/**
 * A loader for loading video thumbnails.
 */
public class VideoThumbnailLoader implements m_2<Uri, InputStream> {
    /**
     * Holds the application context rather than the caller's, so the loader does not keep an
     * activity alive.
     */
    public final Context appContext;

    public VideoThumbnailLoader(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public boolean a(Uri model) {
        // This is the inverse of ImageThumbnailLoader's segment test, so at most one of the two
        // accepts a given uri.
        return d.f_2.g(model) && model.getPathSegments().contains("video");
    }

    @Override
    public m_2.a_2<InputStream> b(Uri model, int width, int height, e_2 options) {
        if (d.f_2.h(width, height)) {
            Long duration = options.c(x_2.d);
            // Only a duration of exactly -1 proceeds. A missing value, any other value, or a
            // failed size check all return null.
            if (duration != null && duration == -1L) {
                return new m_2.a_2<InputStream>(
                        new b3.b_2(model),
                        h2.b_2.c(
                                appContext,
                                model,
                                new h2.b_2.b_3(appContext.getContentResolver())));
            }
        }
        return null;
    }

    /** Factory for video thumbnail loaders. */
    public static class Factory implements n_2<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public m_2<Uri, InputStream> b(q_2 multiFactory) {
            return new VideoThumbnailLoader(context);
        }
    }
}
