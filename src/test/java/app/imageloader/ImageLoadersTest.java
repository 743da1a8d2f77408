package app.imageloader;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;

import app.gartetec.f_2;
import app.gartetec.g_2;
import app.gartetec.m_2;
import f2.e_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadersTest {
    private static final Uri IMAGE = Uri.parse("content://media/external/images/media/7");
    private static final Uri VIDEO = Uri.parse("content://media/external/video/media/7");
    private final Context context = RuntimeEnvironment.getApplication();

    static class UrlLoader implements m_2<f_2, InputStream> {
        f_2 url;

        @Override public boolean a(f_2 model) { return true; }

        @Override public m_2.a_2<InputStream> b(f_2 model, int width, int height, e_2 options) {
            url = model;
            return null;
        }
    }

    @Test
    public void uriAndUrlLoadersHandTheAddressToTheUrlLoader() throws Exception {
        UrlLoader urls = new UrlLoader();
        ModelLoader<Uri, InputStream> loader = new UriLoader(urls);

        assertTrue(loader.handles(Uri.parse("https://example.com/card.png")));
        assertFalse(loader.handles(Uri.parse("file:///sdcard/card.png")));
        loader.buildLoadData(Uri.parse("http://example.com/a.png?x=1"), 10, 10, new Options());
        assertEquals("http://example.com/a.png?x=1", urls.url.toStringUrl());
        new UrlModelLoader(urls).buildLoadData(new URL("https://example.com/b.png"), 10, 10, new Options());
        assertEquals("https://example.com/b.png", urls.url.toStringUrl());
    }

    @Test
    public void cachedHttpLoaderReusesAnEqualUrlSeenBefore() {
        CachedHttpLoader.Factory factory = new CachedHttpLoader.Factory();
        f_2 first = new f_2("https://example.com/c.png", g_2.a);
        factory.b(null).buildLoadData(first, 1, 1, new Options());

        ModelLoader.LoadData<InputStream> data =
                factory.b(null).buildLoadData(new f_2("https://example.com/c.png", g_2.a), 1, 1, new Options());

        assertSame(first, data.sourceKey);
    }

    @Test
    public void cachedHttpLoaderGivesUpAfterTheTimeoutOption() throws Exception {
        // The server never answers.
        try (ServerSocket server = new ServerSocket(0)) {
            Options options = new Options().set(CachedHttpLoader.TIMEOUT.option, 100);
            f_2 url = new f_2("http://localhost:" + server.getLocalPort() + "/slow.png", g_2.a);
            DataFetcher<InputStream> fetcher = new CachedHttpLoader(null).buildLoadData(url, 1, 1, options).fetcher;
            Exception[] failure = {null};
            long start = System.currentTimeMillis(); // the default timeout is 2500 ms

            fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
                @Override public void onDataReady(InputStream data) { }
                @Override public void onLoadFailed(Exception e) { failure[0] = e; }
            });

            assertNotNull(failure[0]);
            assertTrue(System.currentTimeMillis() - start < 2000);
        }
    }

    @Test
    public void imageThumbnailLoaderTakesImagesOfMediaStoreThumbnailSizesOnly() {
        ModelLoader<Uri, InputStream> loader = new ImageThumbnailLoader.Factory(context).b(null);

        assertTrue(loader.handles(IMAGE));
        assertFalse(loader.handles(VIDEO));
        assertNotNull(loader.buildLoadData(IMAGE, 512, 384, new Options()));
        assertNull(loader.buildLoadData(IMAGE, 1024, 768, new Options()));
    }

    @Test
    public void videoThumbnailLoaderTakesVideosOfThumbnailSizesWithoutATargetFrame() {
        ModelLoader<Uri, InputStream> loader = new VideoThumbnailLoader.Factory(context).b(null);

        assertTrue(loader.handles(VIDEO));
        assertFalse(loader.handles(IMAGE));
        assertNotNull(loader.buildLoadData(VIDEO, 96, 96, new Options()));
        assertNull(loader.buildLoadData(VIDEO, 96, 96, new Options().set(p2.x_2.d.option, 1000L)));
    }
}
