/*
 * Exercises the base fetcher's load and cleanup cycle through a subclass that opens a plain input
 * stream from the content resolver. loadData hands either the opened stream or the open failure to
 * the callback. cleanup then closes only data that was actually opened, going through the
 * subclass's close hook.
 */
package app.datafetch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.net.Uri;
import org.robolectric.RuntimeEnvironment;
import com.bumptech.glide.Priority;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalUriFetcherTest {

  /**
   * Minimal subclass: openData supplies the stream, and close records that the base class called
   * it before closing the stream.
   */
  static class StreamFetcher extends LocalUriFetcher<InputStream> {
    boolean closed;

    StreamFetcher(ContentResolver resolver, Uri uri) { super(resolver, uri); }

    @Override public InputStream openData(Uri uri, ContentResolver resolver) throws FileNotFoundException {
      return resolver.openInputStream(uri);
    }

    @Override public Class<InputStream> getDataClass() { return InputStream.class; }

    @Override public void close(InputStream data) throws IOException {
      closed = true;
      data.close();
    }
  }

  /**
   * Captures whichever callback fires, so the test can check the data and the error separately.
   */
  static class Result implements com.bumptech.glide.load.data.DataFetcher.DataCallback<InputStream> {
    InputStream data;
    Exception error;

    @Override public void onDataReady(InputStream data) { this.data = data; }
    @Override public void onLoadFailed(Exception e) { error = e; }
  }

  private final ContentResolver resolver =
      RuntimeEnvironment.getApplication().getContentResolver();

  @Test
  public void handsOverTheDataOfTheUriAndClosesItOnCleanup() throws Exception {
    File file = File.createTempFile("card", ".bin");
    Files.write(file.toPath(), new byte[] {1, 2, 3});
    StreamFetcher fetcher = new StreamFetcher(resolver, Uri.fromFile(file));
    Result result = new Result();

    fetcher.loadData(Priority.NORMAL, result);

    assertNull(result.error);
    assertArrayEquals(new byte[] {1, 2, 3}, result.data.readAllBytes());
    // Cleanup after a successful load passes the opened stream to close.
    fetcher.cleanup();
    assertTrue(fetcher.closed);
  }

  @Test
  public void reportsAMissingUriAsALoadFailureAndHasNothingToClose() {
    StreamFetcher fetcher = new StreamFetcher(resolver, Uri.fromFile(new File("/no/such/card.bin")));
    Result result = new Result();

    fetcher.loadData(Priority.NORMAL, result);

    // A file that does not exist surfaces as FileNotFoundException through onLoadFailed rather
    // than as a thrown exception.
    assertTrue(result.error instanceof FileNotFoundException);
    assertNull(result.data);
    // No stream was opened, so cleanup must not call close, and the flag stays false.
    fetcher.cleanup();
    assertTrue(!fetcher.closed);
  }
}
