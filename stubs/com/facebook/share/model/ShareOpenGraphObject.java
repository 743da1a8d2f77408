// Stands in for the Facebook SDK's ShareOpenGraphObject (no longer in the served Facebook SDK 16): a
// value container of Open Graph object properties.
package com.facebook.share.model;

import android.os.Bundle;

public final class ShareOpenGraphObject extends ShareOpenGraphValueContainer {
    public ShareOpenGraphObject(Bundle values) {
        super(values);
    }
}
