/*
 * Wraps an input stream in a pooled, buffered stream and marks its start, so a reader can consume
 * the beginning and then call rewindAndGet to read again from byte 0. cleanup hands the buffer
 * back to the pool. The nested factory builds one rewinder per stream, and every rewinder it
 * builds shares the pool it was given.
 */
package app.datafetch;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Implementation for {@link InputStream}s.
 */
public final class InputStreamRewinder implements DataRewinder<InputStream> {
    public final RecyclableBufferedInputStream stream;

    public InputStreamRewinder(InputStream is, ArrayPool byteArrayPool) {
        stream = new RecyclableBufferedInputStream(is, byteArrayPool);
        // Keep up to 5 MB buffered so the stream can be rewound.
        stream.mark(5 * 1024 * 1024);
    }

    @Override
    @NonNull
    public InputStream rewindAndGet() throws IOException {
        // This returns to the mark set in the constructor and only works if no more than the mark
        // limit (5 * 1024 * 1024 = 5,242,880 bytes) was read since then; the same stream object is
        // returned each time.
        stream.reset();
        return stream;
    }

    @Override
    public void cleanup() {
        // Gives the buffer back to the array pool, so the stream must not be read after cleanup.
        stream.release();
    }

    public static final class Factory implements DataRewinder.Factory<InputStream> {
        public final ArrayPool byteArrayPool;

        public Factory(ArrayPool byteArrayPool) {
            this.byteArrayPool = byteArrayPool;
        }

        @Override
        @NonNull
        public DataRewinder<InputStream> build(InputStream data) {
            return new InputStreamRewinder(data, byteArrayPool);
        }

        @Override
        @NonNull
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }
    }
}
