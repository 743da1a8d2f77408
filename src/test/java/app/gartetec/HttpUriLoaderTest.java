/*
 * Checks that the URI loader accepts only web schemes and delegates loading by wrapping the URI's
 * string in a GlideUrl. That GlideUrl goes to the inner loader, which here only records it.
 */
package app.gartetec;

import static org.junit.Assert.*;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUriLoaderTest {
    @Test
    public void takesHttpAndHttpsAndHandsTheStringToTheWrappedLoader() {
        // A one-element array lets the anonymous loader store the URL it receives.
        String[] given = {null};
        HttpUriLoader<File> loader = new HttpUriLoader<>(new ModelLoader<GlideUrl, File>() {
            @Override public boolean handles(GlideUrl model) { return true; }

            @Override public LoadData<File> buildLoadData(GlideUrl model, int width, int height, Options options) {
                given[0] = model.toStringUrl();
                return null;
            }
        });

        assertTrue(loader.handles(Uri.parse("http://example.com/x.png")));
        // A content URI is refused, so it never reaches the wrapped loader.
        assertFalse(loader.handles(Uri.parse("content://media/external/images/media/1")));
        loader.buildLoadData(Uri.parse("https://example.com/x.png"), 5, 5, new Options());
        assertEquals("https://example.com/x.png", given[0]);
    }
}
