// Stands in for Glide's DataRewinder (com.bumptech.glide.load.data.DataRewinder) under its obfuscated
// name: a() = rewindAndGet, b() = cleanup; a_2 = DataRewinder.Factory (a() = getDataClass, b = build).
package app.datafetch;

import java.io.IOException;

public interface e_2<T> extends com.bumptech.glide.load.data.DataRewinder<T> {
    T a() throws IOException;

    void b();

    @Override
    default T rewindAndGet() throws IOException {
        return a();
    }

    @Override
    default void cleanup() {
        b();
    }

    interface a_2<T> extends com.bumptech.glide.load.data.DataRewinder.Factory<T> {
        Class<T> a();

        e_2<T> b(T data);

        @Override
        default com.bumptech.glide.load.data.DataRewinder<T> build(T data) {
            return b(data);
        }

        @Override
        default Class<T> getDataClass() {
            return a();
        }
    }
}
