/*
 * Adapts android Uri models to a GlideUrl loader: an http or https Uri becomes a GlideUrl with
 * default headers, and the request passes on with its size and options unchanged. The Factory asks
 * the registry for the GlideUrl-to-InputStream loader, so all network work happens in that
 * delegate.
 */
package app.imageloader;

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
 * A wrapper loader that delegates http and https uris to a loader for {@link GlideUrl} models.
 */
public class UriLoader implements ModelLoader<Uri, InputStream> {
    public static final Set<String> SUPPORTED_SCHEMES =
        Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));

    public final ModelLoader<GlideUrl, InputStream> delegate;

    public UriLoader(ModelLoader<GlideUrl, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean handles(Uri model) {
        // The scheme match is exact and case-sensitive, so "HTTP" is refused, and a Uri with no
        // scheme gives null, which this set never contains.
        return SUPPORTED_SCHEMES.contains(model.getScheme());
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri model, int width, int height, Options options) {
        // The Uri's full string form becomes the url, so its query passes through as written.
        GlideUrl url = new GlideUrl(model.toString(), Headers.DEFAULT);
        return delegate.buildLoadData(url, width, height, options);
    }

    /** The default factory for a {@link Uri} to {@link InputStream} loader. */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
