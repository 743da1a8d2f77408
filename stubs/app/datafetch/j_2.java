// Stands in for Glide's HttpUrlFetcher (com.bumptech.glide.load.data.HttpUrlFetcher).
package app.datafetch;

import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;

public class j_2 extends HttpUrlFetcher {
    public j_2(GlideUrl url, int timeout) {
        super(url, timeout);
    }
}
