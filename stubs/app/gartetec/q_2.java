// Stands in for Glide's MultiModelLoaderFactory (com.bumptech.glide.load.model.MultiModelLoaderFactory),
// wrapping the one Glide passes: b(modelClass, dataClass) = build(modelClass, dataClass).
package app.gartetec;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import f2.e_2;

public class q_2 {
    public final MultiModelLoaderFactory factory;

    public q_2(MultiModelLoaderFactory factory) {
        this.factory = factory;
    }

    public <Model, Data> m_2<Model, Data> b(Class<Model> modelClass, Class<Data> dataClass) {
        ModelLoader<Model, Data> loader = factory.build(modelClass, dataClass);
        return new m_2<Model, Data>() {
            @Override
            public boolean a(Model model) {
                return loader.handles(model);
            }

            @Override
            public m_2.a_2<Data> b(Model model, int width, int height, e_2 options) {
                ModelLoader.LoadData<Data> data = loader.buildLoadData(model, width, height, options.options);
                return data == null ? null : new m_2.a_2<>(data.sourceKey, data.alternateKeys, data.fetcher);
            }

            @Override
            public ModelLoader.LoadData<Data> buildLoadData(Model model, int width, int height,
                                                            Options options) {
                return loader.buildLoadData(model, width, height, options);
            }
        };
    }
}
