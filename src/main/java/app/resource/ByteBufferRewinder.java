/*
 * Lets Glide reread a ByteBuffer source: each rewindAndGet hands back the same buffer moved to its
 * start, and the Factory builds one such rewinder for each buffer Glide receives.
 */
package app.resource;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Wraps a ByteBuffer without copying it, so every caller shares the same position and contents.
 */
public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
    public final ByteBuffer buffer;

    public static class Factory implements DataRewinder.Factory<ByteBuffer> {

        @Override
        public Class<ByteBuffer> getDataClass() {
            // Glide matches this class against the data type to pick this factory for ByteBuffer
            // data.
            return ByteBuffer.class;
        }

        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }
    }

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Rewinds to position 0 on each call so every reader starts at the first byte; the limit is
     * left unchanged.
     */
    @Override
    public ByteBuffer rewindAndGet() throws IOException {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    /**
     * Nothing is released here, because the rewinder never copies the buffer it was given.
     */
    @Override
    public void cleanup() {
        // Do nothing.
    }
}
