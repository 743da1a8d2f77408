// Stands in for Glide's VideoDecoder (com.bumptech.glide.load.resource.bitmap.VideoDecoder):
// d = TARGET_FRAME.
package p2;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import f2.d_2;

public final class x_2 {
    public static final d_2<Long> d = new d_2<>(VideoDecoder.TARGET_FRAME);
}
