// Stands in for Glide's RecyclableBufferedInputStream
// (com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream) under the name the app's
// copied Glide code uses.
package bitmap;

import java.io.InputStream;

import pool.ArrayPool;

public class RecyclableBufferedInputStream
        extends com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream {
    public RecyclableBufferedInputStream(InputStream in, ArrayPool byteArrayPool) {
        super(in, byteArrayPool);
    }
}
