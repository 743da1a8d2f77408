// Stands in for Glide's Resource (com.bumptech.glide.load.engine.Resource): c() = getResourceClass,
// get(), b() = getSize, d() = recycle. Extends the raw type because the app's resources declare
// get() as returning Object.
package i2;

import com.bumptech.glide.load.engine.Resource;

@SuppressWarnings("rawtypes")
public interface v_2<Z> extends Resource {
    Class<Z> c();

    int b();

    void d();

    @Override
    default Class<Z> getResourceClass() {
        return c();
    }

    @Override
    default int getSize() {
        return b();
    }

    @Override
    default void recycle() {
        d();
    }
}
