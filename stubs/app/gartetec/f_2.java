// Stands in for Glide's GlideUrl (com.bumptech.glide.load.model.GlideUrl).
package app.gartetec;

import com.bumptech.glide.load.model.GlideUrl;

import java.net.URL;

public class f_2 extends GlideUrl {
    public f_2(URL url) {
        super(url);
    }

    public f_2(String url, g_2 headers) {
        super(url, headers);
    }
}
