/*
 * Converts java.net.URL models into GlideUrl and hands them to whichever GlideUrl-to-InputStream
 * loader the registry resolves when the Factory builds this loader. Nothing is filtered or cached
 * here, and width, height and options reach the delegate unchanged.
 */
package app.imageloader;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * A loader to convert java.net.URL models into InputStreams.
 */
public class UrlModelLoader implements ModelLoader<URL, InputStream> {

    public final ModelLoader<GlideUrl, InputStream> glideUrlLoader;

    public UrlModelLoader(ModelLoader<GlideUrl, InputStream> glideUrlLoader) {
        this.glideUrlLoader = glideUrlLoader;
    }

    @Override
    public boolean handles(URL url) {
        // Every URL is accepted; whether it can really be fetched is left to the delegate.
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(URL model, int width, int height, Options options) {

        // Each call builds a new GlideUrl around the URL.
        return glideUrlLoader.buildLoadData(new GlideUrl(model), width, height, options);
    }

    /** Factory class for creating {@code UrlModelLoader} instances. */
    public static class Factory implements ModelLoaderFactory<URL, InputStream> {

        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UrlModelLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
