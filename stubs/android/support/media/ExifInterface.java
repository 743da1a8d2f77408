// Stands in for the support library's android.support.media.ExifInterface, which Picasso 2.71828
// calls for file: images (on a device the build's jetifier points it at AndroidX); it hands on to
// the served androidx.exifinterface.media.ExifInterface.
package android.support.media;

import java.io.IOException;

/**
 * Unlike the support library class, only these two members exist.
 */
public class ExifInterface {
    private final androidx.exifinterface.media.ExifInterface exif;

    public ExifInterface(String filename) throws IOException {
        exif = new androidx.exifinterface.media.ExifInterface(filename);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
