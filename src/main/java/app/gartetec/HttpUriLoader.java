/*
 * Adapts Glide's URL-based loading to Android Uri models. handles accepts only the http and https
 * schemes, and buildLoadData turns the Uri into a GlideUrl and hands it to the wrapped GlideUrl
 * loader. Factory gets that wrapped loader from Glide's multi-factory for InputStream data.
 */
package app.gartetec;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads http and https {@link Uri}s by handing their string form to a wrapped loader.
 */
public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {

    /**
     * Read-only set checked by handles. A Uri with no scheme gives null, which this set does not
     * contain, so that Uri is rejected.
     */
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("http", "https")));

    public final ModelLoader<GlideUrl, Data> dataLoader;

    public HttpUriLoader(ModelLoader<GlideUrl, Data> dataLoader) {
        this.dataLoader = dataLoader;
    }

    @Override
    public LoadData<Data> buildLoadData(Uri model, int width, int height, Options options) {
        // The whole Uri string, query included, becomes the URL, and Glide's default headers are
        // attached.
        GlideUrl url = new GlideUrl(model.toString(), Headers.DEFAULT);
        return dataLoader.buildLoadData(url, width, height, options);
    }

    @Override
    public boolean handles(Uri model) {
        String scheme = model.getScheme();
        return SCHEMES.contains(scheme);
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUriLoader<>(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

}
