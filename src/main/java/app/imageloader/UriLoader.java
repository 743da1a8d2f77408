package app.imageloader;

import android.net.Uri;

import f2.e_2;
import app.gartetec.f_2;
import app.gartetec.g_2;
import app.gartetec.m_2;
import app.gartetec.n_2;
import app.gartetec.q_2;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A wrapper loader that delegates http and https uris to a loader for {@link f_2} models.
 */
public class UriLoader implements m_2<Uri, InputStream> {
    /**
     * Matching is exact and case-sensitive. A uri without a scheme gives null, which this set
     * never contains.
     */
    public static final Set<String> SUPPORTED_SCHEMES =
        Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));

    public final m_2<f_2, InputStream> delegate;

    public UriLoader(m_2<f_2, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean a(Uri model) {
        return SUPPORTED_SCHEMES.contains(model.getScheme());
    }

    @Override
    public m_2.a_2 b(Uri model, int width, int height, e_2 options) {
        // The full uri string becomes the url. Width, height and options pass through to the
        // delegate unchanged.
        f_2 url = new f_2(model.toString(), g_2.a);
        return delegate.b(url, width, height, options);
    }

    /** The default factory for a {@link Uri} to {@link InputStream} loader. */
    public static class Factory implements n_2<Uri, InputStream> {

        @Override
        public m_2<Uri, InputStream> b(q_2 multiFactory) {
            // The delegate is whatever the multi-factory supplies for the same model-to-stream
            // pair.
            return new UriLoader(multiFactory.b(f_2.class, InputStream.class));
        }
    }
}
