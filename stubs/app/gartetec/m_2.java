// Stands in for Glide's ModelLoader (com.bumptech.glide.load.model.ModelLoader): a(model) = handles,
// b(model, w, h, options) = buildLoadData; a_2 = ModelLoader.LoadData.
package app.gartetec;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.List;

import f2.e_2;

public interface m_2<Model, Data> extends ModelLoader<Model, Data> {
    boolean a(Model model);

    a_2<Data> b(Model model, int width, int height, e_2 options);

    @Override
    default boolean handles(Model model) {
        return a(model);
    }

    @Override
    default ModelLoader.LoadData<Data> buildLoadData(Model model, int width, int height,
                                                     Options options) {
        return b(model, width, height, new e_2(options));
    }

    class a_2<Data> extends ModelLoader.LoadData<Data> {
        public a_2(Key sourceKey, DataFetcher<Data> fetcher) {
            super(sourceKey, fetcher);
        }

        public a_2(Key sourceKey, List<Key> alternateKeys, DataFetcher<Data> fetcher) {
            super(sourceKey, alternateKeys, fetcher);
        }
    }
}
