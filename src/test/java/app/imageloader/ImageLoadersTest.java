/*
 * Covers the project's Glide model loaders: web URI and URL loaders that forward to a GlideUrl
 * loader, a caching HTTP loader with a timeout option, and MediaStore thumbnail loaders for images
 * and videos. UrlLoader stands in for the GlideUrl loader and only records the last model it
 * receives, so the null load data it returns is never used. The timeout test points the HTTP
 * loader at a local socket, so the load can end only by timing out.
 */
package app.imageloader;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadersTest {
    private static final Uri IMAGE = Uri.parse("content://media/external/images/media/7");
    private static final Uri VIDEO = Uri.parse("content://media/external/video/media/7");
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Records the last GlideUrl it is asked to load and returns no load data.
     */
    static class UrlLoader implements ModelLoader<GlideUrl, InputStream> {
        GlideUrl url;

        @Override public boolean handles(GlideUrl model) { return true; }

        @Override public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
            url = model;
            return null;
        }
    }

    @Test
    public void uriAndUrlLoadersHandTheAddressToTheUrlLoader() throws Exception {
        UrlLoader urls = new UrlLoader();
        ModelLoader<Uri, InputStream> loader = new UriLoader(urls);

        assertTrue(loader.handles(Uri.parse("https://example.com/card.png")));
        // A file URI is not a web address, so the URI loader declines it.
        assertFalse(loader.handles(Uri.parse("file:///sdcard/card.png")));
        loader.buildLoadData(Uri.parse("http://example.com/a.png?x=1"), 10, 10, new Options());
        // The query string survives unchanged into the GlideUrl.
        assertEquals("http://example.com/a.png?x=1", urls.url.toStringUrl());
        // The URL loader converts a java.net.URL the same way and replaces the recorded model.
        new UrlModelLoader(urls).buildLoadData(new URL("https://example.com/b.png"), 10, 10, new Options());
        assertEquals("https://example.com/b.png", urls.url.toStringUrl());
    }

    @Test
    public void cachedHttpLoaderReusesAnEqualUrlSeenBefore() {
        CachedHttpLoader.Factory factory = new CachedHttpLoader.Factory();
        GlideUrl first = new GlideUrl("https://example.com/c.png", Headers.DEFAULT);
        // The first URL passes through one loader from the factory; the cache outlives that
        // loader, since a second build still finds the URL.
        factory.build(null).buildLoadData(first, 1, 1, new Options());

        ModelLoader.LoadData<InputStream> data =
                factory.build(null).buildLoadData(new GlideUrl("https://example.com/c.png", Headers.DEFAULT), 1, 1, new Options());

        // An equal but distinct GlideUrl is swapped for the first instance, which becomes the
        // source key.
        assertSame(first, data.sourceKey);
    }

    @Test
    public void cachedHttpLoaderGivesUpAfterTheTimeoutOption() throws Exception {
        // The server never answers.
        try (ServerSocket server = new ServerSocket(0)) {
            // Sets a 100 ms timeout.
            Options options = new Options().set(CachedHttpLoader.TIMEOUT, 100);
            GlideUrl url = new GlideUrl("http://localhost:" + server.getLocalPort() + "/slow.png", Headers.DEFAULT);
            DataFetcher<InputStream> fetcher = new CachedHttpLoader(null).buildLoadData(url, 1, 1, options).fetcher;
            Exception[] failure = {null};
            long start = System.currentTimeMillis(); // the default timeout is 2500 ms

            fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
                @Override public void onDataReady(InputStream data) { }
                @Override public void onLoadFailed(Exception e) { failure[0] = e; }
            });

            assertNotNull(failure[0]);
            // The 2000 ms bound lies below the default, so passing it shows the 100 ms option took
            // effect.
            assertTrue(System.currentTimeMillis() - start < 2000);
        }
    }

    @Test
    public void imageThumbnailLoaderTakesImagesOfMediaStoreThumbnailSizesOnly() {
        ModelLoader<Uri, InputStream> loader = new ImageThumbnailLoader.Factory(context).build(null);

        assertTrue(loader.handles(IMAGE));
        assertFalse(loader.handles(VIDEO));
        // 512 by 384 is within MediaStore's thumbnail size, so load data is built; 1024 by 768
        // exceeds it and yields null.
        assertNotNull(loader.buildLoadData(IMAGE, 512, 384, new Options()));
        assertNull(loader.buildLoadData(IMAGE, 1024, 768, new Options()));
    }

    @Test
    public void videoThumbnailLoaderTakesVideosOfThumbnailSizesWithoutATargetFrame() {
        ModelLoader<Uri, InputStream> loader = new VideoThumbnailLoader.Factory(context).build(null);

        assertTrue(loader.handles(VIDEO));
        assertFalse(loader.handles(IMAGE));
        assertNotNull(loader.buildLoadData(VIDEO, 96, 96, new Options()));
        // 96 by 96 fits the thumbnail limits, but asking for a specific frame through TARGET_FRAME
        // makes the video loader decline.
        assertNull(loader.buildLoadData(VIDEO, 96, 96, new Options().set(VideoDecoder.TARGET_FRAME, 1000L)));
    }
}
