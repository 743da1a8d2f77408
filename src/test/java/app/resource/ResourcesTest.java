/*
 * Checks two small resource helpers. A byte array resource hands back its own array and reports
 * its length as its size, and the ByteBuffer rewinder returns the same buffer reset to position
 * zero.
 */
package app.resource;

import static org.junit.Assert.*;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.Resource;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void byteArrayResourceHoldsTheArrayAndMeasuresItsLength() {
        byte[] bytes = new byte[2048];
        Resource<?> resource = new ByteArrayResource(bytes);

        assertSame(bytes, resource.get());
        assertEquals(2048, resource.getSize());
    }

    @Test
    public void byteBufferResourceRewindsTheBufferToItsStart() throws Exception {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[] {1, 2, 3});
        buffer.get();
        buffer.get();
        DataRewinder<ByteBuffer> rewinder = new ByteBufferRewinder.Factory().build(buffer);

        assertSame(buffer, rewinder.rewindAndGet());
        // Two gets moved the position to 2; after rewinding, the next get returns the first byte,
        // 1.
        assertEquals(1, buffer.get());
    }
}
