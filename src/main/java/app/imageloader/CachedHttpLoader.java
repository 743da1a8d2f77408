package app.imageloader;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * A loader translating {@link GlideUrl} models into {@link InputStream}s through an http fetcher,
 * reusing equal urls from a shared cache.
 */
public class CachedHttpLoader implements ModelLoader<GlideUrl, InputStream> {
    /** An integer option for the timeout used by the http fetcher. */
    public static final Option<Integer> TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout",
                                                            2500);
    /**
     * Every loader built by one Factory shares this cache. When it is null, each model goes to the
     * fetcher exactly as given.
     */
    public final ModelCache<GlideUrl, GlideUrl> cache;

    public CachedHttpLoader(ModelCache<GlideUrl, GlideUrl> cache) {
        this.cache = cache;
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Accepts every model; the fetcher decides what it can load.
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        GlideUrl url = model;
        // Equal urls end up as the first instance stored, so later loads reuse that object.
        if (cache != null) {
            // Reuse an equal url seen before, otherwise remember this one.
            GlideUrl cachedUrl = cache.get(model, 0, 0);
            if (cachedUrl == null) {
                cache.put(model, 0, 0, model);
            } else {
                url = cachedUrl;
            }
        }
        // The timeout is read from each request's options, so different requests can use different
        // values.
        int timeout = options.get(TIMEOUT);
        return new LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    /** The default factory for CachedHttpLoader. */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * Created once per Factory, so all loaders from that factory share one cache.
         */
        public final ModelCache<GlideUrl, GlideUrl> cache = new ModelCache<>(500L);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new CachedHttpLoader(cache);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
