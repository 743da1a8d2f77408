package app.resource;

import app.datafetch.e_2;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Wraps a ByteBuffer without copying it, so every caller shares the same position and contents.
 */
public class ByteBufferResource implements e_2 {
    public final ByteBuffer buffer;

    public static class ByteBufferFactory implements e_2.a_2 {

        @Override
        public Class<ByteBuffer> a() {
            return ByteBuffer.class;
        }

        @Override
        public e_2 b(Object data) {
            ByteBuffer buffer = (ByteBuffer) data;
            return new ByteBufferResource(buffer);
        }
    }

    public ByteBufferResource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Rewinds to position 0 on each call so every reader starts at the first byte; the limit is
     * left unchanged.
     */
    @Override
    public Object a() throws IOException {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void b() {
        // Do nothing.
    }
}
