// Stand-in for Firebase Dynamic Links' ShortDynamicLink (obfuscated ba.b_2): b0() is getShortLink.
package ba;

import android.net.Uri;

public class b_2 {
    private final Uri shortLink;

    public b_2(Uri shortLink) {
        this.shortLink = shortLink;
    }

    public Uri b0() {
        return shortLink;
    }
}
