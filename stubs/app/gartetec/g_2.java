// Stands in for Glide's Headers (com.bumptech.glide.load.model.Headers): a = Headers.DEFAULT.
package app.gartetec;

import com.bumptech.glide.load.model.Headers;

public interface g_2 extends Headers {
    g_2 a = Headers.DEFAULT::getHeaders;
}
