/*
 * Checks that two rewinders return their data positioned at the start. The stream rewinder is
 * built with an array pool and resets its wrapped stream. The descriptor rewinder seeks the file
 * offset back to zero without closing the descriptor.
 */
package app.datafetch;

import static org.junit.Assert.*;

import android.os.ParcelFileDescriptor;
import android.system.Os;
import android.system.OsConstants;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewindersTest {
    @Test
    public void inputStreamRewinderGoesBackToTheFirstByte() throws Exception {
        DataRewinder<InputStream> rewinder =
                new InputStreamRewinder.Factory(pool()).build(new ByteArrayInputStream(new byte[] {4, 5, 6}));
        InputStream stream = rewinder.rewindAndGet();
        stream.read();
        stream.read();

        // Two bytes were read, yet a second rewindAndGet yields the first byte, 4, again.
        assertEquals(4, rewinder.rewindAndGet().read());
        rewinder.cleanup();
    }

    @Test
    public void parcelFileDescriptorRewinderSeeksBackToTheStartAndLeavesItOpen() throws Exception {
        File file = File.createTempFile("card", ".bin");
        Files.write(file.toPath(), new byte[] {7, 8, 9});
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        DataRewinder<ParcelFileDescriptor> rewinder =
                new ParcelFileDescriptorRewinder.Factory().build(descriptor);
        // Moves the offset to 2 so the rewind has something to undo.
        Os.lseek(descriptor.getFileDescriptor(), 2, OsConstants.SEEK_SET);

        assertSame(descriptor, rewinder.rewindAndGet());
        // Seeking 0 from SEEK_CUR reports the current offset without moving it, which confirms the
        // rewind reset it to 0.
        assertEquals(0, Os.lseek(descriptor.getFileDescriptor(), 0, OsConstants.SEEK_CUR));
        rewinder.cleanup();
        // Cleanup leaves the caller's descriptor open.
        assertTrue(descriptor.getFileDescriptor().valid());
    }

    /** Glide's own array pool. */
    private static ArrayPool pool() {
        return new LruArrayPool();
    }
}
