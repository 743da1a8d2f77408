package app.imageloader;

import f2.d_2;
import f2.e_2;
import app.datafetch.j_2;
import app.gartetec.f_2;
import app.gartetec.l_2;
import app.gartetec.m_2;
import app.gartetec.n_2;
import app.gartetec.q_2;

import java.io.InputStream;

/**
 * A loader translating {@link f_2} models into {@link InputStream}s through an http fetcher,
 * reusing equal urls from a shared cache.
 */
public class CachedHttpLoader implements m_2<f_2, InputStream> {
    /** An integer option for the timeout used by the http fetcher. */
    public static final d_2<Integer> TIMEOUT = d_2.a("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout",
                                                            2500);
    /**
     * Every loader built by one Factory shares this cache. When it is null, each model goes to the
     * fetcher exactly as given.
     */
    public final l_2<f_2, f_2> cache;

    public CachedHttpLoader(l_2<f_2, f_2> cache) {
        this.cache = cache;
    }

    @Override
    public boolean a(f_2 model) {
        // Accepts every model; the fetcher decides what it can load.
        return true;
    }

    @Override
    public m_2.a_2 b(f_2 model, int width, int height, e_2 options) {
        f_2 url = model;
        // Equal urls end up as the first instance stored, so later loads reuse that object.
        if (cache != null) {
            // Reuse an equal url seen before, otherwise remember this one.
            l_2.b_2 key = l_2.b_2.a(model, 0, 0);
            Object cached = cache.a.a(key);
            key.b();
            f_2 cachedUrl = (f_2) cached;
            if (cachedUrl == null) {
                l_2.b_2 putKey = l_2.b_2.a(model, 0, 0);
                cache.a.d(putKey, model);
            } else {
                url = cachedUrl;
            }
        }
        // The timeout is read from each request's options, so different requests can use different
        // values.
        int timeout = options.c(TIMEOUT);
        return new m_2.a_2<>(url, new j_2(url, timeout));
    }

    /** The default factory for CachedHttpLoader. */
    public static class Factory implements n_2<f_2, InputStream> {

        /**
         * Created once per Factory, so all loaders from that factory share one cache.
         */
        public final l_2<f_2, f_2> cache = new l_2<>(500L);

        @Override
        public m_2<f_2, InputStream> b(q_2 multiFactory) {
            return new CachedHttpLoader(cache);
        }

    }
}
