package app.imageloader;

import java.io.InputStream;
import java.net.URL;

import f2.e_2;
import app.gartetec.f_2;
import app.gartetec.m_2;
import app.gartetec.n_2;
import app.gartetec.q_2;

/**
 * A loader to convert java.net.URL models into InputStreams.
 */
public class UrlModelLoader implements m_2<URL, InputStream> {

    public final m_2<f_2, InputStream> glideUrlLoader;

    public UrlModelLoader(m_2<f_2, InputStream> glideUrlLoader) {
        this.glideUrlLoader = glideUrlLoader;
    }

    @Override
    public boolean a(URL url) {
        // Accepts every URL; the wrapped loader decides.
        return true;
    }

    @Override
    public m_2.a_2<InputStream> b(URL model, int width, int height, e_2 options) {

        // The URL is wrapped unchanged. Size and options are passed through, and the delegate's
        // result, including null, is returned as is.
        return glideUrlLoader.b(new f_2(model), width, height, options);
    }

    /** Factory class for creating {@code UrlModelLoader} instances. */
    public static class Factory implements n_2<URL, InputStream> {

        @Override
        public m_2<URL, InputStream> b(q_2 multiFactory) {
            return new UrlModelLoader(multiFactory.b(f_2.class, InputStream.class));
        }
    }
}
