package app.gartetec;

import android.net.Uri;

import f2.e_2;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.gartetec.f_2;
import app.gartetec.g_2;
import app.gartetec.m_2;
import app.gartetec.n_2;
import app.gartetec.q_2;

/**
 * Loads http and https {@link Uri}s by handing their string form to a wrapped loader.
 */
public class HttpUriLoader<Data> implements m_2<Uri, Data> {

    public static final Set<String> SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("http", "https")));

    public final m_2<f_2, Data> dataLoader;

    public HttpUriLoader(m_2<f_2, Data> dataLoader) {
        this.dataLoader = dataLoader;
    }

    @Override
    public m_2.a_2<Data> b(Uri model, int width, int height, e_2 options) {
        f_2 url = new f_2(model.toString(), g_2.a);
        return dataLoader.b(url, width, height, options);
    }

    @Override
    public boolean a(Uri model) {
        String scheme = model.getScheme();
        return SCHEMES.contains(scheme);
    }

    public static class Factory implements n_2<Uri, InputStream> {
        @Override
        public m_2<Uri, InputStream> b(q_2 multiFactory) {
            return new HttpUriLoader<>(multiFactory.b(f_2.class, InputStream.class));
        }

    }

}
