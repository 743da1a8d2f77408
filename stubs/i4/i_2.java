// Stands in for the Facebook SDK's SharePhoto (com.facebook.share.model.SharePhoto, a final class, so
// it is wrapped): p = getImageUrl().
package i4;

import android.net.Uri;

import com.facebook.share.model.SharePhoto;

public final class i_2 {
    public final Uri p;

    public i_2(SharePhoto photo) {
        this.p = photo.getImageUrl();
    }
}
