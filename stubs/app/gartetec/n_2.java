// Stands in for Glide's ModelLoaderFactory (com.bumptech.glide.load.model.ModelLoaderFactory):
// b(multiFactory) = build.
package app.gartetec;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface n_2<T, Y> extends ModelLoaderFactory<T, Y> {
    m_2<T, Y> b(q_2 multiFactory);

    @Override
    default ModelLoader<T, Y> build(MultiModelLoaderFactory multiFactory) {
        return b(new q_2(multiFactory));
    }

    @Override
    default void teardown() {
        // Do nothing.
    }
}
