// Stands in for Glide's DataRewinder (com.bumptech.glide.load.data.DataRewinder) under the name the
// app's copied Glide code uses; rewind() is Glide's rewindAndGet().
package app.datafetch;

import java.io.IOException;

public interface DataRewinder<T> extends com.bumptech.glide.load.data.DataRewinder<T> {
    T rewind() throws IOException;

    @Override
    default T rewindAndGet() throws IOException {
        return rewind();
    }

    /** Glide's DataRewinder.Factory. */
    interface Factory<T> extends com.bumptech.glide.load.data.DataRewinder.Factory<T> {
        @Override
        DataRewinder<T> build(T data);
    }
}
