package app.gartetec;

import static org.junit.Assert.*;

import android.net.Uri;

import com.bumptech.glide.load.Options;

import java.io.File;

import f2.e_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUriLoaderTest {
    @Test
    public void takesHttpAndHttpsAndHandsTheStringToTheWrappedLoader() {
        String[] given = {null};
        HttpUriLoader<File> loader = new HttpUriLoader<>(new m_2<f_2, File>() {
            @Override public boolean a(f_2 model) { return true; }

            @Override public m_2.a_2<File> b(f_2 model, int width, int height, e_2 options) {
                given[0] = model.toStringUrl();
                return null;
            }
        });

        assertTrue(loader.handles(Uri.parse("http://example.com/x.png")));
        assertFalse(loader.handles(Uri.parse("content://media/external/images/media/1")));
        loader.buildLoadData(Uri.parse("https://example.com/x.png"), 5, 5, new Options());
        assertEquals("https://example.com/x.png", given[0]);
    }
}
