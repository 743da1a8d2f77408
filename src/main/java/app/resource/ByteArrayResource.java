package app.resource;

import i2.v_2;

import java.util.Objects;

public class ByteArrayResource implements v_2<byte[]> {
    public final byte[] data;

    /**
     * Throws NullPointerException on null. Otherwise the array is kept as given, not copied.
     */
    public ByteArrayResource(byte[] data) {
        this.data = Objects.requireNonNull(data, "Argument must not be null");
    }

    @Override
    public Class<byte[]> c() {
        return byte[].class;
    }

    @Override
    public Object get() {
        return data;
    }

    /**
     * Size is the array length in bytes, e.g. 2048 for a 2048-element array.
     */
    @Override
    public int b() {
        return data.length;
    }

    @Override
    public void d() {
        // Do nothing.
    }
}
