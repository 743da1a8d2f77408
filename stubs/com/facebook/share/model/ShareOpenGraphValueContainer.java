// Stands in for the Facebook SDK's ShareOpenGraphValueContainer (no longer in the served Facebook SDK
// 16): keySet() and get(key) read the bundle of values it holds.
package com.facebook.share.model;

import android.os.Bundle;

import java.util.Set;

public abstract class ShareOpenGraphValueContainer {
    private final Bundle bundle;

    public ShareOpenGraphValueContainer(Bundle values) {
        this.bundle = values;
    }

    public Object get(String key) {
        return bundle.get(key);
    }

    public Set<String> keySet() {
        return bundle.keySet();
    }
}
